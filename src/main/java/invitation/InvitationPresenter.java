/*
 * Drives the invitation screen for one event. The event is a Story read from the screen's
 * arguments, and every load and assistance update reads its ids, so readArguments must run first.
 * The presenter asks the repository for pages of 20 invitations and gathers the results in a list
 * that it shares with the adapter it creates. It also turns accept taps and scanned QR content
 * into assistance updates. It serves both as the repository's callback target and as the adapter's
 * listener, and after each result it redraws the adapter through setCount.
 */
package invitation;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONException;
import org.json.JSONObject;

import popup.PopupItem;

import app.response.InvitationsResponse;

import strings.StringDecoder;

import ui.option.OptionType;

import java.util.ArrayList;

public class InvitationPresenter implements InvitationView,  InvitationAdapter.InvitationListener {
    private final InvitationScreen view;
    private final InvitationDataSource repository;
    /**
     * Shared with the adapter by reference; showInvitations changes it in place.
     */
    ArrayList<Invitation> invitations = new ArrayList<>();
    private final int pageSize = 20;
    /**
     * Grows by one on each footer tap and goes back to 0 on refresh or filter, so it counts
     * requests rather than items.
     */
    private int offset = 0;
    /**
     * Total taken from the last response and handed to the adapter to decide whether the footer
     * can load more.
     */
    private int count = 0;
    private InvitationAdapter adapter;
    private Story story;
    /**
     * null means the default filter string is sent; onFooterTapped reuses any active filter so
     * that later pages stay filtered.
     */
    private String activeFilter = null;

    public InvitationPresenter(InvitationScreen view) {
        this.view = view;
        this.repository = new InvitationRepository(view.getContext());
        this.repository.setView(this);
    }

    /**
     * Builds a JSON object holding the event id and the event date id. If a put throws, the
     * default string is returned instead.
     */
    private String buildFilterJson() {
        JSONObject object = new JSONObject();
        String content = StringDecoder.decode(-521518648627942L);
        try {
            object.put(StringDecoder.decode(-521522943595238L), story.getEventId());
            object.put(StringDecoder.decode(-521561598300902L), story.getIdEventDate());
            content = object.toString();
        } catch (JSONException ignored) {
            // keeps the default content
        }
        return content;
    }

    /**
     * The first response creates the adapter and installs it on the screen; later responses only
     * update the count and redraw it.
     */
    private void refreshAdapter() {
        if(adapter == null) {
            adapter = new InvitationAdapter(invitations, count , this);
            view.setAdapter(this.adapter);
        } else {
            adapter.setCount(count);
        }
    }

    private void showQrCode() {
        String filter = buildFilterJson();
        view.showQrCode(filter);
    }

    @Override
    public void showListError(HappyException exception) {
        view.errorService(exception);
        // The redraw also clears any accept spinner that is still showing after a failed update.
        if (adapter != null) {
            adapter.setCount(count);
        }
    }

    @Override
    public ArrayList<PopupItem> getOptions() {
        ArrayList<PopupItem> options = new ArrayList<>();
        // Each option routes to a private handler that ignores the Bundle it receives.
        options.add(new PopupItem(OptionType.OPTION_EVENT_SHOW_QR, null, this::onShowQr));
        options.add(new PopupItem(OptionType.OPTION_EVENT_READ_USER_CARD, null, this::onReadUserCard));
        options.add(new PopupItem(OptionType.OPTION_EVENT_ADD_ASSISTANCE, null, this::onAddAssistance));

        return options;
    }

    @Override
    public void onAssistanceUpdated(String coworkerId, boolean show) {
        // Flips the state of every invitation whose coworker id matches, so the next redraw shows
        // the new icon.
        for (Invitation invitation : invitations) {
            if(invitation.getCoworker().getId().equals(coworkerId)) {
                invitation.changeStateInvitation();
            }

        }
        if (adapter != null) {
            adapter.setCount(count);
        }
        if(show) {
            view.showAssistanceMessage();
        }
    }

    @Override
    public void showInvitations(InvitationsResponse invitationsResponse) {
        // At offset 0 the page replaces the list; otherwise it is appended. Example: after one
        // footer tap, 20 new items join the first 20, giving 40.
        if (this.offset == 0) {
            this.invitations.clear();
        }
        this.invitations.addAll(invitationsResponse.getInvitations());
        this.count = invitationsResponse.getTotalInvitations();
        refreshAdapter();
    }

    @Override
    public void loadFirstPage() {
        view.showLoading();
        view.clearList();
        this.activeFilter = null;
        // Clears the screen and any filter, then requests a page with the default filter string.
        repository.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, pageSize, StringDecoder.decode(-521475698954982L));
    }

    @Override
    public void filterInvitations(String filter, boolean show) {
        this.offset = 0;
        this.activeFilter = filter;
        repository.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, pageSize, filter);
    }

    @Override
    public void onFooterTapped() {
        // The offset is increased before the request, so the request asks for the next page.
        this.offset++;
        repository.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, pageSize, activeFilter != null ? activeFilter : StringDecoder.decode(-521621727843046L));
    }

    @Override
    public void onAccept(Invitation invitation) {
        // Sends 0 for an invitation already marked for assistance and 3 otherwise, which toggles
        // its state. show is false, so no message follows.
        int status = invitation.isStateAssistance()? 0 : 3;
        repository.updateAssistance(invitation.getCoworker().getId(), story.getEventId(), story.getIdEventDate(), status, false);
    }

    @Override
    public void refresh() {
        this.offset = 0;
        this.activeFilter = null;
        repository.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, pageSize, StringDecoder.decode(-521514353660646L));
    }

    @Override
    public void onQrScanned(String content) {
        String id;
        try {
            // QR content is read as JSON and the coworker id is taken from one key. If the content
            // isn't JSON or lacks that key, the whole string is used as the id.
            JSONObject object = new JSONObject(content);
            id = (String) object.get(StringDecoder.decode(-521479993922278L));
        } catch (JSONException ignored) {
            id = content;
        }
        // Always sends status 2 with show true, so a successful update also shows the assistance
        // message.
        repository.updateAssistance(id, story.getEventId(), story.getIdEventDate(), 2, true);

    }

    private void onShowQr(Bundle extras) {
        showQrCode();
    }

    private void onReadUserCard(Bundle extras) {
        readUserCard();
    }

    private void onAddAssistance(Bundle extras) {
        addAssistance();
    }

    private void addAssistance() {
        view.openAddAssistance(story.getGroupId(), story.getEventId(), story.getIdEventDate());
    }

    private void readUserCard() {
        view.openReadUserCard();
    }

    @Override
    public void showToast(String msg) {
        view.showToast(msg);
    }

    @Override
    public Activity getContext() {
        return view.getActivity();
    }

    @Override
    public void readArguments(Bundle extras) {
        // With null extras the story stays unset, and any later load would fail when it reads the
        // story.
        if(extras != null) {
            story = (Story) extras.getSerializable(StringDecoder.decode(-521449929151206L));
        }
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
