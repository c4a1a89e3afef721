/*
 * Drives a chat screen scoped to one meeting room. It extends the shared chat presenter and
 * narrows message loading, realtime subscriptions and same-area checks to roomId. It also stamps
 * each outgoing message with the room's id and name. Room-level work such as loading, inviting,
 * opening, deleting and status updates goes to a MeetingRoomPresenter created in the constructor.
 * That repository calls back through showRoomStatus, which stores the MeetingRoom and recomputes
 * noJoinData. Methods that dereference meetingRoom therefore expect a room to have been delivered
 * first. noJoinData gates the room menu, coworker popups and canInteract, and certain
 * announcements also set it.
 */
package app.meetingroom2;

import popup.PopupItem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import ui.option.OptionType;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UniversalLink;

import app.chat.ChatFragmentView;
import app.chat.ChatAreaPresenter;

import app.response.ChatMessagesResponse;
import app.response.UserSession;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import strings.StringDecoder;

import app.util.LinkEncoder;
import app.util.StringUtils;

import com.valtevel.woworker.utils.AppUtils;

/**
 * Presenter for a meeting room chat; it reuses the generic chat flow and sends room work to the
 * repository, which is cast to MeetingRoomView or MeetingRoomPresenter, so it must implement
 * both.
 */
public class MeetingRoomChatPresenter extends ChatAreaPresenter implements RoomListView {

    /**
     * Room last delivered through showRoomStatus; it stays null until the first delivery.
     */
    private MeetingRoom meetingRoom;
    /**
     * True when the current room has no join data, or after an announcement removes the current
     * user; it starts false, so the room menu is built as if join data existed.
     */
    private boolean noJoinData = false;
    /**
     * Scopes message loading, channel names and every repository call; restoreState replaces it
     * with the saved value.
     */
    private String roomId = StringDecoder.decode(-406581028819686L);
    /**
     * Makes sure the no-join-data prompt in onRoomLoaded appears only on the first room delivery.
     */
    private boolean firstLoad = true;

    /**
     * The argument is cast to ChatFragmentView, so it must implement both that type and
     * RoomFormView. attachView(this) registers this presenter to receive the repository's room
     * callbacks.
     */
    public MeetingRoomChatPresenter(RoomFormView view) {
        this.view = (ChatFragmentView) view;
        this.chatRepository = new MeetingRoomPresenter(this.view.getActivity());
        ((MeetingRoomPresenter) chatRepository).attachView(this);
    }

    @Override
    protected ChatMessagesResponse loadMessages(int page, boolean isLoadMore) {
        // The base paging arguments are forwarded with roomId, and the second argument is fixed at
        // 0 for rooms.
        return chatRepository.loadMessages(roomId, 0, page, isLoadMore);
    }

    @Override
    protected String getAreaId() {
        // Returning the room id makes the base chat logic treat the room as its area.
        return roomId;
    }

    /**
     * Builds the room menu in this order: invite, share link, then open or close, then clear and
     * leave. The open/close entry appears only when closing is allowed, and it is open if the room
     * is already closed. The list stays empty while noJoinData is true, and the fragment then
     * shows no popup. Example: a room that allows closing and is open yields five entries (invite,
     * share, close, clear, leave).
     */
    @Override
    public ArrayList<PopupItem> getCoworkers() {

        ArrayList<PopupItem> actions = new ArrayList<>();

        if (!noJoinData) {
            actions.add(new PopupItem(new PopupOption(OptionType.OPTION_INVITE, StringUtils.localize(StringDecoder.decode(-407581756199654L)), String.valueOf(R.drawable.meetingroom_option_invitation), view.getContext().getResources().getColor(R.color.colorBlack), 25, StringDecoder.decode(-407663360578278L)), OptionType.OPTION_INVITE, null, bundle -> inviteCoworkers(bundle)));
            actions.add(new PopupItem(new PopupOption(OptionType.OPTION_SHARE_LINK, StringUtils.localize(StringDecoder.decode(-407667655545574L)), String.valueOf(R.drawable.meetingroom_option_url), view.getContext().getResources().getColor(R.color.colorBlack), 25, StringDecoder.decode(-407736375022310L)), OptionType.OPTION_SHARE_LINK, null, bundle -> shareLinkOption(bundle)));

            if (meetingRoom.isAllowClose()) {
                if (meetingRoom.isClosed()) {
                    actions.add(new PopupItem(new PopupOption(OptionType.OPTION_OPEN, StringUtils.localize(StringDecoder.decode(-407740669989606L)), String.valueOf(R.drawable.meetingroom_option_door), view.getContext().getResources().getColor(R.color.colorBlack), 25, StringDecoder.decode(-407813684433638L)), OptionType.OPTION_OPEN, null, bundle -> openRoom(bundle)));
                } else {
                    actions.add(new PopupItem(new PopupOption(OptionType.OPTION_CLOSE_SESSION, StringUtils.localize(StringDecoder.decode(-407817979400934L)), String.valueOf(R.drawable.meetingroom_option_door), view.getContext().getResources().getColor(R.color.colorBlack), 25, StringDecoder.decode(-407895288812262L)), OptionType.OPTION_CLOSE_SESSION, null, bundle -> closeSession(bundle)));
                }
            }

            // Clear and leave use the survey_finished colour instead of black, so they stand apart
            // from the earlier entries.
            actions.add(new PopupItem(new PopupOption(OptionType.OPTION_DEFAULT, StringUtils.localize(StringDecoder.decode(-407899583779558L)), String.valueOf(R.drawable.meetingroom_option_empty), view.getContext().getResources().getColor(R.color.survey_finished), 25, StringDecoder.decode(-407981188158182L)), OptionType.OPTION_DEFAULT, null, bundle -> confirmClearRoom(bundle)));
            actions.add(new PopupItem(new PopupOption(OptionType.OPTION_LEAVE, StringUtils.localize(StringDecoder.decode(-407985483125478L)), String.valueOf(R.drawable.meetingroom_option_quit), view.getContext().getResources().getColor(R.color.survey_finished), 25, StringDecoder.decode(-408062792536806L)), OptionType.OPTION_LEAVE, null, bundle -> confirmLeaveRoom(bundle)));
        }

        return actions;
    }

    @Override
    protected MsgChat buildMessage(MsgChat message, String text, ArrayList<ImageSize> sizes, ArrayList<String> guids, ImageSize sizeSelected, String videoPath, int duration, LocationEvent locationEvent, Contact contact, String video_encoded_file, String videoMp3File, boolean isAudio, boolean isVideo) {
        // The base class builds the message first; the area id is then overwritten and the room id
        // and name attached, which needs meetingRoom to be loaded.
        MsgChat m = super.buildMessage(message, text, sizes, guids, sizeSelected, videoPath, duration, locationEvent, contact, video_encoded_file, videoMp3File, isAudio, isVideo);
        m.setAreaId(StringDecoder.decode(-407577461232358L));
        m.setMeetingRoomId(meetingRoom.getId());
        m.setMeetingRoomName(meetingRoom.getName());
        return m;
    }

    @Override
    public void subscribeLoader() {
        super.subscribeLoader();
        // Besides the base channels, subscribes to a per-room channel named from a prefix plus
        // roomId, keyed by the user's company id.
        loader.subscribeToChannel(user.getCompany().getId(), StringDecoder.decode(-406585323786982L) + roomId);
    }

    @Override
    protected void unsubscribeLoader() {
        super.unsubscribeLoader();
        // Removes the per-room channel after the base unsubscription, using the company id and
        // roomId.
        loader.unsubscribe(user.getCompany().getId(), StringDecoder.decode(-406645453329126L) + roomId);
    }

    @Override
    protected boolean isSameArea(MsgChat message) {
        // Matches messages by meeting room id; Objects.equals also treats two null ids as equal.
        return Objects.equals(roomId, message.getMeetingRoomId());
    }

    @Override
    protected void restoreState(Bundle outState) {
        super.restoreState(outState);

        if (outState != null) {
            // Bundle.getString returns null when the key is missing, so a bundle without it leaves
            // roomId null.
            roomId = outState.getString(StringDecoder.decode(-407521626657510L));
        }
    }

    @Override
    public void attachView(ChatFragmentView view, Bundle extras) {
        super.attachView(view, extras);
    }

    /**
     * Reached from the clear-room dialog's confirm button (fragment hideKeyboard); it asks the
     * repository to load meetings for this room.
     */
    @Override
    public void refreshView() {
        ((MeetingRoomView) chatRepository).loadMeetings(roomId);
    }

    @Override
    public void refreshList() {
        // Routes through setRefreshing, so the repository receives a status update for roomId.
        setRefreshing(true);
    }

    @Override
    public void showLoading() {
        ((MeetingRoomView) chatRepository).loadCoworkers(roomId);
    }

    @Override
    public boolean isAreaMessage(String idArea, String idMeetingRoom) {
        // Matches only when the area id string is "21" and the room id equals roomId;
        // idMeetingRoom must be non-null in that case.
        if (String.valueOf(21).equals(idArea)) {
            return idMeetingRoom.equals(getAreaId());
        }

        return false;
    }

    @Override
    public void removeCoworker(Coworker coworker) {
        ((MeetingRoomView) chatRepository).sendInvitation(roomId, coworker.getId());
    }

    @Override
    public void addCoworker(Coworker coworker) {
        // Uses the users list's contains, which relies on Coworker equality. An existing member
        // gets a dialog with their full name filled into the placeholder instead of a repository
        // call.
        if (meetingRoom.getUsers().contains(coworker)) {
            view.showDialog(StringUtils.localize(StringDecoder.decode(-407328353129190L)), AppUtils.replacePlaceholder(StringUtils.localize(StringDecoder.decode(-407362712867558L)), coworker.getCompleteName()));
        } else {
            ((MeetingRoomView) chatRepository).addCoworkerToRoom(coworker, meetingRoom);
        }
    }

    @Override
    public void showError() {
        ((MeetingRoomView) chatRepository).openRoom(roomId);
        ((RoomFormView) view).close();
    }

    @Override
    public void dismissDialog() {
        // Called from the fragment's back handler. When the repository reports the room as not
        // non-empty and the room has join data, it opens the detail view and shows an info dialog.
        // In every other case it calls hideProgress, which finishes the activity at once.
        if (!((MeetingRoomView) chatRepository).isNotEmpty(roomId)) {
            if (meetingRoom != null && !TextUtils.isEmpty(meetingRoom.getJoinData())) {
                ((MeetingRoomView) chatRepository).openDetail(roomId);
                ((RoomFormView) view).showFieldError(StringUtils.localize(StringDecoder.decode(-408204526457574L)), StringUtils.localize(StringDecoder.decode(-408226001294054L)));
                // Returning here defers finishing; the info dialog's confirm button calls
                // hideProgress later.
                return;
            }
        }
        ((RoomFormView) view).hideProgress();
    }

    @Override
    public void shareEncodedLink() {
        // The room URL is built from roomId, encoded by LinkEncoder, then URL-encoded as UTF-8 and
        // appended to a prefix.
        String url = chatRepository.formatMessage(StringDecoder.decode(-408681267827430L), roomId);
        String encoded = LinkEncoder.encode(url);

        String finalLink = StringDecoder.decode(-408685562794726L);

        try {
            finalLink = StringDecoder.decode(-408689857762022L) + URLEncoder.encode(encoded, StandardCharsets.UTF_8.toString());
        } catch (Exception e) {
            // If encoding throws, finalLink keeps the value set just above it.
            e.printStackTrace();
        }

        // The load state is set to 2 before the video call starts.
        setLoadState(2);
        view.startVideoCall(finalLink, StringDecoder.decode(-408947555799782L), roomId);
    }

    @Override
    public void showRoom(MeetingRoom room) {
        ((MeetingRoomView) chatRepository).saveRoom(room);
    }

    @Override
    public void showRoomStatus(MeetingRoom room, boolean switchMode) {
        meetingRoom = room;

        // Messages are refreshed only in switch mode and only when the new room carries join data.
        if (!TextUtils.isEmpty(meetingRoom.getJoinData()) && switchMode) {
            refreshMessages();
        }

        onRoomLoaded();
    }

    private void onRoomLoaded() {
        // noJoinData is recomputed before anything else, so the menu, popups and canInteract all
        // reflect this room.
        noJoinData = TextUtils.isEmpty(meetingRoom.getJoinData());
        setLoadState(meetingRoom.getVideocallStatus());
        showRoomDetails();
        ((RoomFormView) view).fillRoom(meetingRoom);
        view.loadDraft();

        // The first delivery without join data prompts the user. A closed room gets an alert whose
        // button closes the screen; an open room gets a confirm dialog whose accept saves the room
        // and whose cancel closes the screen.
        if (TextUtils.isEmpty(meetingRoom.getJoinData()) && firstLoad) {
            if (meetingRoom.isClosed()) {
                ((RoomFormView) view).showMessage(StringUtils.localize(StringDecoder.decode(-406705582871270L)), StringUtils.localize(StringDecoder.decode(-406739942609638L)));
            } else {
                ((RoomFormView) view).setRoom(AppUtils.replacePlaceholder(StringUtils.localize(StringDecoder.decode(-406894561432294L)), meetingRoom.getName()), meetingRoom);
            }
        }

        // Cleared after every delivery, so later refreshes never prompt again.
        firstLoad = false;
    }

    private void showRoomDetails() {

        // Creates or repositions the banner, fills it with members and the closed flag, and sets a
        // background image only when one is present. showProgress then pushes the message list
        // below the banner.
        if (meetingRoom != null) {

            ((RoomFormView) view).showTitle(meetingRoom.getId());
            ((RoomFormView) view).showRoomCoworkers(meetingRoom.getUsers(), meetingRoom.isClosed());

            if (!TextUtils.isEmpty(meetingRoom.getBackground())) {
                ((RoomFormView) view).showSubtitle(meetingRoom.getBackground());
            }

            ((RoomFormView) view).showProgress();
        }

    }

    @Override
    public String getSubtitleText() {
        return StringUtils.localize(StringDecoder.decode(-408067087504102L));
    }

    @Override
    public boolean canInteract() {
        return !noJoinData;
    }

    @Override
    public boolean handleNewChat(MsgChat chat, boolean fromServer) {

        // Audio from anyone other than the current user is marked live before the base class
        // handles it; chat.getUser() must not be null.
        if (!TextUtils.isEmpty(chat.getAudioUrl()) && !user.getId().equals(chat.getUser().getId())) {
            chat.setLiveMsg(true);
        }

        return super.handleNewChat(chat, fromServer);
    }

    @Override
    public boolean onAnnouncementReceived(MsgChat chat) {
        // Extra handling runs only when the base class returns true, and that result is passed
        // back unchanged.
        final boolean force = super.onAnnouncementReceived(chat);

        if (force) {
            setRefreshing(false);
            if (chat.getAnnouncement() != null) {
                // Types 2 and 3 always drop the room subscription, but set noJoinData only when
                // the announcement names the current user. Type 8 sets noJoinData and unsubscribes
                // for everyone.
                if (chat.getAnnouncement().getType() == 2 || chat.getAnnouncement().getType() == 3) {
                    if (user.getId().equals(chat.getAnnouncement().getUser().getId())) {
                        noJoinData = true;
                    }
                    unsubscribeLoader();
                } else if (chat.getAnnouncement().getType() == 8) {
                    noJoinData = true;
                    unsubscribeLoader();
                }
            }
        }

        return force;
    }

    @Override
    public void unsubscribeAndReload() {
        super.unsubscribeAndReload();

        // A room without join data is reopened through the repository after the base reload.
        if (TextUtils.isEmpty(meetingRoom.getJoinData())) {
            ((MeetingRoomView) chatRepository).openRoom(roomId);
        }
    }

    @Override
    public void showEmpty() {
        ((MeetingRoomView) chatRepository).deleteItem(meetingRoom.getId(), 0);
    }

    @Override
    public void clearForm() {
        ((MeetingRoomView) chatRepository).deleteItem(meetingRoom.getId(), 1);
    }

    @Override
    public void setRefreshing(boolean loading) {
        ((MeetingRoomView) chatRepository).updateStatus(roomId, loading);
    }

    /**
     * The fragment uses this room name as the title of its image dialogs.
     */
    @Override
    public String getSearchText() {
        return meetingRoom.getName();
    }

    @Override
    public UserSession getUserData() {
        return chatRepository.getUserData();
    }

    @Override
    public String getRoomId() {
        // Returns the room's icon, which the fragment passes to its dialogs as the image.
        return meetingRoom.getIcon();
    }

    @Override
    protected ArrayList<PopupItem> buildOptions(MsgChat message, boolean needsOpenChat) {
        ArrayList<PopupItem> actions = new ArrayList<>();

        // Copy is offered only for messages with no audio, location or contact. Forward and reply
        // are always offered, and open-chats only when needsOpenChat is true. Example: an audio
        // message with needsOpenChat false yields two entries.
        if (TextUtils.isEmpty(message.getAudioUrl()) && message.getLocationEvent() == null && message.getContact() == null)
            actions.add(new PopupItem(new PopupOption(OptionType.OPTION_COPY, StringUtils.localize(StringDecoder.decode(-408359145280230L)), String.valueOf(R.drawable.edit_icon), StringDecoder.decode(-408380620116710L), AppUtils.primaryColor), OptionType.OPTION_COPY, null, bundle -> favouriteMessage(message, bundle)));

        actions.add(new PopupItem(new PopupOption(OptionType.OPTION_FOWARD, StringUtils.localize(StringDecoder.decode(-408384915084006L)), String.valueOf(R.drawable.chat_icon_forward), StringDecoder.decode(-408419274822374L), AppUtils.primaryColor), OptionType.OPTION_FOWARD, null, bundle -> forwardMessage(message, bundle)));
        actions.add(new PopupItem(new PopupOption(OptionType.OPTION_REPLY, StringUtils.localize(StringDecoder.decode(-408423569789670L)), String.valueOf(R.drawable.chat_icon_reply), StringDecoder.decode(-408462224495334L), AppUtils.primaryColor), OptionType.OPTION_REPLY, null, bundle -> replyToMessage(message, bundle)));

        if (needsOpenChat) {
            actions.add(new PopupItem(new PopupOption(OptionType.OPTION_DEFAULT, StringUtils.localize(StringDecoder.decode(-408466519462630L)), String.valueOf(R.drawable.grouppickercell_icon_conversations), StringDecoder.decode(-408565303710438L), AppUtils.primaryColor), OptionType.OPTION_DEFAULT, null, bundle -> openMessageChats(message, bundle)));
        }
        return actions;
    }

    /**
     * The per-message handlers ignore the popup bundle and pass the message on to base presenter
     * methods.
     */
    private void forwardMessage(MsgChat message, Bundle bundle) {
        showMessageDetail(message);
    }

    private void replyToMessage(MsgChat message, Bundle bundle) {
        setReplyTarget(message);
    }

    private void openMessageChats(MsgChat message, Bundle bundle) {
        setCurrentUser(message);
    }

    // MEETINGROOM

    private void inviteCoworkers(Bundle bundle) {
        ((RoomFormView) view).showCoworkers();
    }

    /**
     * The copy option's handler copies the message text.
     */
    private void favouriteMessage(MsgChat message, Bundle bundle) {
        copyMessageText(message);
    }

    private void shareLinkOption(Bundle bundle) {
        copyRoomLink();
    }

    /**
     * Each room-menu handler opens a fragment dialog. Open leads to showEmpty, close session to
     * clearForm, clear to refreshView and leave to showLoading.
     */
    private void openRoom(Bundle bundle) {
        ((RoomFormView) view).clearErrors();
    }

    private void closeSession(Bundle bundle) {
        ((RoomFormView) view).resetForm();
    }

    private void confirmClearRoom(Bundle bundle) {
        ((RoomFormView) view).hideKeyboard();
    }

    private void confirmLeaveRoom(Bundle bundle) {
        ((RoomFormView) view).showTimePicker();
    }

    /**
     * Opens a dialog for the coworker whose confirm button calls removeCoworker.
     */
    private void openCoworkerProfile(Coworker coworker, Bundle bundle) {
        ((RoomFormView) view).addCoworker(coworker);
    }

    private void showCoworkerBase(Coworker coworker, Bundle bundle) {
        // Passes no anchor view, so the base class takes its default path rather than a popup.
        super.onCoworkerClicked(coworker, null);
    }

    private void copyRoomLink() {
        // The fragment's confirmation toast appears only when the clipboard service was available.
        if (copyToClipboard(buildRoomLink())) {
            ((RoomFormView) view).showDatePicker();
        }
    }

    private boolean copyToClipboard(String url) {
        boolean copyDone = false;

        // getSystemService can return null; copyToClipboard then returns false and the toast is
        // skipped.
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(StringDecoder.decode(-407010525549286L));
        ClipData clip = ClipData.newPlainText(StringUtils.localize(StringDecoder.decode(-407053475222246L)), url);

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            copyDone = true;
        }

        return copyDone;
    }

    private String buildRoomLink() {
        String targetUrl = StringDecoder.decode(-407122194698982L);
        // The link combines a fixed target URL, a link type and roomId.
        UniversalLink universalLink = new UniversalLink(targetUrl, StringDecoder.decode(-407276813521638L), roomId);
        return universalLink.getGeneratedUrl();
    }

    @Override
    public void onCoworkerClicked(Coworker coworker, View tag) {
        UserSession session = chatRepository.getUserData();

        // Clicks do nothing when there is no session, when the coworker is the current user, or
        // while noJoinData is true.
        if (session != null && !Objects.equals(coworker.getId(), session.getId()) && !noJoinData) {

            // With an anchor view, a two-entry popup is shown next to it; without one, the base
            // handling runs.
            if (tag != null) {
                ArrayList<PopupItem> popupItems = new ArrayList<>();
                popupItems.add(new PopupItem(new PopupOption(OptionType.OPTION_DEFAULT, StringUtils.localize(StringDecoder.decode(-408569598677734L)), StringDecoder.decode(-408608253383398L), StringDecoder.decode(-408612548350694L), AppUtils.primaryColor), OptionType.OPTION_DEFAULT, null, bundle -> openCoworkerProfile(coworker, bundle)));
                popupItems.add(new PopupItem(new PopupOption(OptionType.OPTION_PROFILE, StringUtils.localize(StringDecoder.decode(-408616843317990L)), StringDecoder.decode(-408672677892838L), StringDecoder.decode(-408676972860134L), AppUtils.primaryColor), OptionType.OPTION_PROFILE, null, bundle -> showCoworkerBase(coworker, bundle)));
                view.showMentions(popupItems, tag);
            } else {
                super.onCoworkerClicked(coworker, null);
            }
        }
    }
}
