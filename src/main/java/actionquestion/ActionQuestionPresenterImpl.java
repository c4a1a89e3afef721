package actionquestion;

import android.os.Bundle;

import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.network.ActionRequest;
import app.prefs.ApiResponse;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import process.ActionItem;
import strings.StringDecoder;

/**
 * Shows the question of a process action with its options and sends the ids of the options the
 * user checked. An action already finished (count 1) is shown read-only.
 */
public class ActionQuestionPresenterImpl implements ActionQuestionPresenter, ActionRequest.Callback {

    private final ActionQuestionView view;

    private ActionItem item;

    public ActionQuestionPresenterImpl(ActionQuestionView view) {
        this.view = view;
    }

    /**
     * Reads the action under the key ActionQuestionIntentFactory puts it.
     */
    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            // Left null when the key is absent or extras are null; start and reload then do
            // nothing.
            item = (ActionItem) extras.getSerializable(StringDecoder.decode(-445072525726438L));
        }
    }

    /**
     * Without an action (or its detail) nothing is shown.
     */
    @Override
    public void start() {
        // An action without its detail has no question or options to show, so the screen stays
        // empty.
        if (item == null || item.getDetail() == null) {
            return;
        }
        view.showQuestion(item.getDetail().getName());
        ArrayList<ActionQuestionProcess> options = item.getDetail().getOptions();
        view.showOptions(options);
        view.setupRetryButton();
    }

    /**
     * Sends the checked options of the action. Without a session nothing is sent.
     */
    @Override
    public void reload() {
        UserSession session = UserSession.getCurrent(view.getContext());
        if (item == null || session == null) {
            return;
        }
        // The ids are read from the view when sending, so the options checked at that moment are
        // the answer.
        String url = UrlBuilder.buildActionAnswerUrl(session.getAccessToken(), item.getCode(), item.getDescription(),
                view.getSelectedIds(), DeviceInfo.getDeviceId(view.getContext()), DeviceInfo.getAppVersion(view.getContext()));
        // This presenter is the callback, so exactly one of onActionResponse or failureCall
        // follows.
        ActionRequest.execute(url, this);
    }

    @Override
    public boolean isReadOnly() {
        // Only a count of exactly 1 is read-only; with no action this is false.
        return item != null && item.getCount() == 1;
    }

    @Override
    public void onActionResponse(ApiResponse response) {
        // Loading ends on both paths before the dialog or the error is shown.
        view.finishLoading();
        view.showSuccessDialog();
    }

    @Override
    public void failureCall(HappyException exception) {
        view.finishLoading();
        view.errorService(exception);
    }
}
