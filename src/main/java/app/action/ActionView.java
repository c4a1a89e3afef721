/*
 * Callbacks the presenter uses to push results into the dialog layer, plus the entry points the
 * dialog calls for its buttons and to pass in launch extras.
 */
package app.action;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.MeetingRoomInfo;

public interface ActionView {

    void setExtras(Bundle extras);

    void errorService(HappyException error);

    void dismissOnSuccess();

    void showData(MeetingRoomInfo item);

    void showError(HappyException error);

    void performAction();

    void voteAction();

    void submitComment();

    void dismiss();

    void finishWithResult();
}
