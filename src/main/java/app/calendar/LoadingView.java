/*
 * Callbacks a screen implements so a loader can report start, finish, delivered ticket type data
 * or a service failure.
 */
package app.calendar;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketTypeList;

public interface LoadingView {
    void showData(TicketTypeList userInfo);

    void errorService(HappyException happyException);

    void finishLoading();

    void startLoading(String msg, boolean blocking);
}
