/*
 * Declares a generic data screen. It covers title and subtitle, progress and loading states,
 * restoring from a Bundle, showing results or a settlement detail, and messages and errors.
 */
package app.views;

import android.os.Bundle;

import handlers.BaseResult;
import app.response.SettlementsResponse;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface BaseView {

    String getTitle();

    String getSubtitle();

    void showProgress();

    void hideProgress();

    void finishLoading();

    void restoreState(Bundle state);

    void showData(BaseResult data);

    void errorService(HappyException error);

    void showMessage(String message);

    void showDetail(SettlementsResponse item);
}
