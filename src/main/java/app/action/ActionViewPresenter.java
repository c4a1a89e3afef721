/*
 * Adapter between a DialogView and an ActionPresenter. It creates the presenter with the dialog's
 * context, registers itself as that presenter's view, and relays each result to a DialogView call.
 * setExtras must run before performAction or voteAction so that extraId is set. showData must run
 * before submitComment or finishWithResult, because both read the stored item.
 */
package app.action;

import android.os.Bundle;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.MeetingRoomInfo;

import strings.StringDecoder;

import app.util.StringUtils;

public class ActionViewPresenter implements ActionView {

    private final DialogView view;
    private final ActionPresenting presenter;

    /**
     * Read from the launch extras in setExtras; it stays null when the extras are null and is then
     * passed on as null.
     */
    private String extraId;

    /**
     * Set by showData and null until the first data load arrives.
     */
    private MeetingRoomInfo item;

    public ActionViewPresenter(DialogView dialogView) {
        this.view = dialogView;
        presenter = new ActionPresenter(view.getContext());
        presenter.setView(this);
    }

    /**
     * Clears the loading state and fills the dialog with texts, a label made from the host's full
     * name and the room name, and the room icon.
     */
    private void bindData() {
        view.setLoading(false);
        view.setButtonLabel(StringUtils.getText(StringDecoder.decode(-404918876476134L)));
        view.setName(AppUtils.formatText(StringUtils.getText(StringDecoder.decode(-405047725495014L)), item.getHost().getCompleteName(), item.getMeetingRoom().getName()));
        view.setImage(item.getMeetingRoom().getIcon());
        view.setSubtitle(StringUtils.getText(StringDecoder.decode(-405167984579302L)));
        view.setDescription(StringUtils.getText(StringDecoder.decode(-405210934252262L)));
        view.setActionLabel(StringUtils.getText(StringDecoder.decode(-405240999023334L)));
    }

    @Override
    public void setExtras(Bundle extras) {
        if (extras != null) {
            extraId = extras.getString(StringDecoder.decode(-404815797261030L));
        }
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void dismissOnSuccess() {
        view.close();
    }

    @Override
    public void showData(MeetingRoomInfo item) {
        this.item = item;

        bindData();
    }

    @Override
    public void showError(HappyException error) {
        view.showHappyError(error);
    }

    @Override
    public void performAction() {
        presenter.submitAction(extraId);
    }

    @Override
    public void voteAction() {
        presenter.submitVote(extraId);
    }

    @Override
    public void submitComment() {
        // Sends the room id of the loaded item as the item id and the launch extra as the second
        // argument.
        presenter.submitWithComment(item.getMeetingRoom().getId(), extraId);
    }

    @Override
    public void dismiss() {
        view.close();
    }

    @Override
    public void finishWithResult() {
        Bundle result = new Bundle();

        // The meeting room from the last showData is sent back to the caller inside the result
        // Bundle.
        result.putSerializable(StringDecoder.decode(-404863041901286L), item.getMeetingRoom());

        view.returnResult(result);
    }
}
