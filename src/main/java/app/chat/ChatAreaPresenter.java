/*
 * Presents one chat area. It loads the area's messages through a repository (a WorkerPresenter is
 * created when none is set), turns them into dated list rows for a ChatAdapter, and sends,
 * deletes, forwards and marks messages read. attachView has to run before anything else, because
 * it sets the view, repository, user, restored area, live ChatManager channel and pending-message
 * holder that most methods use without checks. Outgoing messages pass through buildMessage, which
 * appends a new message to messageList and redraws, and then through sendMessage to the
 * repository. Incoming and confirmed messages go through handleNewChat or onAnnouncementReceived,
 * which edit messageList and rebuild the rows on the UI thread.
 */
package app.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.links.LinkActionHandler;
import app.chat2.OutgoingMessage;
import app.content.ParsedContent;
import app.links.LinkTarget;
import feeditem.FeedItem;
import feeditem.FeedItemMeta;
import events.UploadEvent;
import app.response.ChatMessagesResponse;
import app.response.LinkPreview;
import app.response.UserSession;
import app.response.VideoCallResponse;
import app.storage.ChatMessageHolder;
import strings.StringDecoder;
import app.upload.DocumentCache;
import app.util.DateUtils;
import app.util.LinkEncoder;
import app.util.StringUtils;
import app.util.UrlBuilder;
import lifecycle.LifecycleRegistry;
import popup.PopupItem;
import ui.option.OptionType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * Fills three callback roles at once, so many overrides only forward to the ChatFragmentView. The
 * methods that read messageList or adapter dereference them without a null check, so they need a
 * completed load first.
 */
public class ChatAreaPresenter implements ChatView, ChatListener, ChatCallback {

    /**
     * Assigned only in attachView and used unchecked almost everywhere, so no other method may run
     * before attachView.
     */
    protected ChatFragmentView view;
    /**
     * Created in attachView only when still null, so an instance assigned earlier, for example by
     * a subclass, is kept and never replaced.
     */
    protected ChatPresenter chatRepository;
    /**
     * Obtained in subscribeLoader when a user exists. publish and unsubscribe calls check it for
     * null first.
     */
    protected ChatManager loader;
    /**
     * Created in attachView. getPendingCount returns its maximum item count.
     */
    private ChatBase itemLimits;
    protected UserSession user;
    /**
     * Null until showMessages or one of the load methods assigns it, which is what isLoading
     * reports. buildMessage, insertPendingMessages and handleNewChat change its message list in
     * place.
     */
    protected ChatMessagesResponse messageList;
    protected ChatAdapter adapter;
    /**
     * Started by startIndividualSync for individual areas and stopped by cancelKeepAlive.
     */
    private KeepAliveTask keepAliveTask;
    /**
     * Built in initMenu. onGroupUpdated needs it to resolve links that match the marker string.
     */
    private LinkActionHandler linkHandler;
    /**
     * Picked from the restored area as its category of type 8. While it is null, restoreDraft does
     * nothing and getCategoryId returns its fallback string.
     */
    private Category category;
    /**
     * Sent messages the server has not confirmed yet, read from the repository session at the end
     * of attachView. Every add or remove is written back with setChatMessages so the holder and
     * the repository stay equal.
     */
    private ChatMessageHolder pendingChats;
    /**
     * Content handed in by sendOutgoing. dispatchShareData reads it during attachView,
     * showMessages appends its MsgChat to the loaded list, and restoreDraft skips the saved draft
     * while it is set.
     */
    private OutgoingMessage shareData;
    private CompanyArea area;
    protected ServerExperiments experiments;
    /**
     * Filled in step with imageSizes by onUploadEvent, one entry each per upload, so both lists
     * keep the same order and length until resetImageList clears them together.
     */
    private final ArrayList<String> imageGuids = new ArrayList<>();
    private final ArrayList<ImageSize> imageSizes = new ArrayList<>();
    /**
     * Starts at 50 and becomes the number of loaded messages after each showMessages. refresh
     * requests twice this count, and scrollToMessage uses it to step back one page.
     */
    private int pageSize = 50;
    /**
     * A one-shot flag. markSkipNextLoad sets it and refreshMessages consumes it, skipping one
     * redraw.
     */
    private boolean skipNextLoad = false;
    /**
     * Written through setLoadState so that the view is told about each real change. It takes the
     * response mode or 2 when a video call starts.
     */
    protected int loadState = 0;
    /**
     * Counts messages that arrived while the list was scrolled away from the bottom.
     * resetNewMessageCount sets it back to zero.
     */
    protected int newMessageCount = 0;
    /**
     * The adapter row count recorded by refresh just before older messages are requested.
     * scrollToMessage uses it to land on the rows that were on screen before.
     */
    private int lastItemCount = 0;
    /**
     * The sender chosen through setCurrentUser. markUserRead loads that sender's history, and
     * showCompanyAreaOptions uses the sender's name as a title.
     */
    private UserChat lastUser;
    /**
     * Restored from the saved bundle. It decides whether read receipts are sent, how the adapter
     * renders rows and whether the show option is offered.
     */
    private boolean isGroupChat;
    /**
     * The message being quoted. buildMessage attaches it to the next composed message, and it is
     * cleared after any new message is built or when clearQuote is called.
     */
    private MsgChat replyTarget;

    @Override
    public void startLoading(String message, boolean showMessage) {
        view.setProgressMessage(message);
        view.showProgressDialog();
    }

    @Override
    public void showProgress(int userType) {
        view.setAvailability(userType);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onSuccess(String message) {
        view.showMessage(message);
    }

    @Override
    public void onFailure(String message) {
        Coworker coworker = new Coworker();
        coworker.setId(message);
        onCoworkerClicked(coworker, null);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void onGroupRemoved(String groupId) {
        Document aux = new Document();
        aux.setName(StringDecoder.decode(-459409126560486L));
        aux.setType(StringDecoder.decode(-459434896364262L));
        aux.setUrl(groupId);

        if (!new DocumentCache(view.getContext()).isCached(aux.getNameCache())) {
            view.showDocumentPreview(aux);
        }
    }

    @Override
    public void onGroupUpdated(String groupJson) {
        // Text that contains the marker string goes to the link handler, which calls back into
        // openUniversalLink. Any other text is opened as a plain url.
        if (groupJson.contains(StringDecoder.decode(-459288867476198L))) {
            linkHandler.resolve(url -> openUniversalLink(url), groupJson);
        } else {
            view.openUrl(groupJson);
        }
    }

    @Override
    public synchronized void startChatPolling() {
        final Thread aux = new Thread() {
            public void run() {
                if (view.getActivity() != null) {
                    view.getActivity().runOnUiThread(() -> {
                        if (pendingChats.getMessages().size() > 0) {
                            onChatUpdated(pendingChats.getMessages().get(0));
                        }
                    });
                }
            }
        };
        aux.start();
    }

    @Override
    public void refreshChat() {
        startChatPolling();
    }

    @Override
    public void onChatUpdated(MsgChat msg) {
        // Normalises the audio duration to a plain integer string, for example "07" becomes "7"
        // and an empty value becomes "0". A non-numeric value makes parseInt throw a
        // NumberFormatException.
        if (!TextUtils.isEmpty(msg.getAudioDuration()))
            msg.setAudioDuration(String.valueOf(
                    Integer.parseInt(msg.getAudioDuration())));
        else msg.setAudioDuration(String.valueOf(0));

        // The message is stamped with the current time when it is sent again, not with the time it
        // was composed.
        msg.setDate(DateUtils.toServerDate(new Date()));

        // A message queued for removal is sent with the deleted flag set to 1 through
        // sendMessageFlagged. Other messages go through plain sendMessage with the flag at 0.
        boolean pendingRemove = msg.getPendingRemove();
        msg.setDeleted(pendingRemove ? 1 : 0);

        // Clears any error mark the adapter shows for this guid before the send is tried again.
        if (adapter != null) adapter.clearErrorByGuid(msg.getGuid());

        if (!pendingRemove) {
            chatRepository.sendMessage(msg);
        } else {
            chatRepository.sendMessageFlagged(msg);
        }
    }

    @Override
    public void onChatReceived(MsgChat chatMessage) {
        // Only type 1 messages from other users reach the view. Type 1 is the type
        // sendAudioMessage and sendCommentMessage publish over the channel.
        if (chatMessage.getType() == 1) {
            if (!chatMessage.getUser().getId().equals(user.getId())) {
                view.showChatMessage(chatMessage);
            }
        }
    }

    @Override
    public void onCoworkerClicked(Coworker coworker, View v) {
        if (user.getConfig().isProfileEnabled()
                && !coworker.getId().equals(user.getId())) {
            view.openProfile(coworker);
        }
    }

    protected void setReplyTarget(MsgChat chat) {
        // Stores the quote and shows it above the input right away. buildMessage attaches it to
        // the next composed message.
        replyTarget = chat;
        view.showQuotedMessage(replyTarget);
    }

    private void markAsRead(ArrayList<String> readMsg) {
        // Read receipts are sent only in group chats. In other chats this call does nothing.
        if (isGroupChat) {
            chatRepository.sendReadReceipts(getAreaId(), readMsg);
        }
    }

    @Override
    public boolean isAreaMessage(String type, String areaId) {
        return (String.valueOf(4).equals(type)
                || String.valueOf(5).equals(type))
                && areaId.equals(getAreaId());
    }

    @Override
    public void onMessageReceived(MsgChat msg) {
        // A guid the adapter does not hold gives -1, which is ignored so the list does not move.
        int pos = adapter.findPositionByGuid(msg.getGuid());
        if (pos != -1) {
            view.scrollToPosition(pos);
        }
    }

    @Override
    public String getSenderName(MsgChat chat) {
        String msgSender = chat.getUser().getName();
        // The current user's own messages are labelled with a translated fixed text instead of
        // their name.
        if (user.getId().equals(chat.getUser().getId()))
            msgSender = StringUtils.translate(StringDecoder.decode(-459271687607014L));
        return msgSender;
    }

    protected ChatMessagesResponse loadMessages(int fetchSize, boolean refresh) {
        // Without a repository an empty response is returned instead of null. The repository is
        // always asked from offset 0, and fetchSize decides how many messages come back.
        ChatMessagesResponse aux = new ChatMessagesResponse();
        if (chatRepository != null) {
            aux = chatRepository.loadMessages(getAreaId(), 0, fetchSize, refresh);
        }
        return aux;
    }

    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The area and group flag are read back under fixed keys. Without a bundle the area
            // stays null, so getAreaId and getAreaName return their fallback strings.
            area = (CompanyArea) savedInstanceState.getSerializable(StringDecoder.decode(-456995354940134L));
            if (area != null) {
                // The area's category of type 8 is the one draft storage is keyed by.
                category = area.findCategoryByType(8);
            }
            isGroupChat = savedInstanceState.getBoolean(StringDecoder.decode(-457021124743910L));
        }
    }

    protected void unsubscribeLoader() {
        // The listener is removed before the channel is left, so no message for this area arrives
        // after the call. user must have a company at this point.
        if (loader != null) {
            loader.removeListener(this);
            loader.unsubscribe(user.getCompany().getId(), getAreaId());
        }
    }

    protected void setCurrentUser(MsgChat msg) {
        // Remembers the sender for markUserRead and showCompanyAreaOptions, then selects that
        // user's id in the repository.
        lastUser = msg.getUser();
        chatRepository.selectGroup(msg.getUser().getId());
    }

    protected void copyMessageText(MsgChat msg) {
        ClipboardManager clipboard = view.getClipboard();
        // Only the message text is copied, under a fixed label.
        ClipData aux = ClipData.newPlainText(StringDecoder.decode(-458073391731430L), msg.getMessage());
        clipboard.setPrimaryClip(aux);
    }

    @Override
    public void shareEncodedLink() {
        // The formatted message is first encoded with LinkEncoder and then URL-encoded as UTF-8
        // and appended to a fixed prefix. If encoding fails, url keeps its fallback value,
        // although UTF-8 is a charset every JVM supports.
        String uri = LinkEncoder.encode(chatRepository.formatMessage(getAreaId(),
                StringDecoder.decode(-459001104667366L)));
        String url = StringDecoder.decode(-459005399634662L);
        try {
            url = StringDecoder.decode(-459009694601958L) + URLEncoder.encode(uri, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The load state becomes 2 before the call starts, so the view is told through
        // onSettingsChanged first.
        setLoadState(2);
        view.startVideoCall(url, getAreaId(), StringDecoder.decode(-459267392639718L));
    }

    @Override
    public void cancelKeepAlive() {
        if (keepAliveTask != null) {
            // cancel(true) also interrupts the task's thread if the task is running.
            keepAliveTask.cancel(true);
        }
    }

    private void showDeleteDialog(MsgChat msg) {
        // Both texts are translated. The dialog's action leads to confirmDelete with this message.
        view.showDialogWithAction(StringUtils.translate(StringDecoder.decode(-458799241204454L)),
                StringUtils.translate(StringDecoder.decode(-458876550615782L)),
                (dialog, which) -> confirmDelete(msg, dialog, which));
    }

    private void confirmDelete(MsgChat msg, DialogInterface dialog, int which) {
        // The dialog and the button that was pressed are not read. Any confirmation goes on to
        // resendMessage.
        resendMessage(msg);
    }

    private void resendMessage(MsgChat msg) {
        String msgID = msg.getGuid();
        // The adapter index is passed with the guid and code 6 so the repository can address the
        // row.
        int position = adapter.indexOfGuid(msg.getGuid());
        chatRepository.loadMoreMessages(msgID, 6, position);
    }

    private void removeChatLocally(MsgChat msg) {
        // Removal goes by equals, and the changed holder is written back so the repository sees
        // the same pending set.
        messageList.getMessages().remove(msg);
        pendingChats.remove(msg);
        chatRepository.setChatMessages(pendingChats);
    }

    private void updatePendingChat(MsgChat msg) {
        // Adds the message to the holder and writes it back at once, so a later startChatPolling
        // can re-send it.
        pendingChats.add(msg);
        chatRepository.setChatMessages(pendingChats);
    }

    private void deleteChatRemote(MsgChat msg) {
        String msgID = msg.getGuid();
        String groupID = getGroupId();
        // Sends the guid with code 6, the area id as group id and the row index to the repository.
        int position = adapter.indexOfGuid(msg.getGuid());
        chatRepository.sendMessage(msgID, 6, groupID, position);
    }

    protected void refreshAdapter(boolean down, boolean header, boolean inc) {
        // messageList must not be null here: its mode feeds the load state before any check.
        // resolveText gives the guid of the last read message, which is used when the adapter is
        // built and when scrolling.
        setLoadState(messageList.getMode());
        String readPos = chatRepository.resolveText(getAreaId());
        // Nothing is drawn while the fragment is detached, although the load state has already
        // changed.
        if (view.isAdded()) {
            if (messageList != null && !messageList.getMessages().isEmpty()) {
                view.showList();
                ArrayList<FeedItem> chatList = buildChatItems(header);
                // The first call builds the adapter with the read position and a callback to
                // shareEncodedLink. Later calls replace rows instead of creating a new adapter.
                if (adapter == null) {
                    adapter = new ChatAdapter(view.getActivity(), user, chatList,
                            user.getId(), this, isGroupChat, readPos,
                            this, () -> shareEncodedLink());
                    view.setAdapter(adapter);
                } else {
                    // For down, the replacement starts at the last row, as after a message was
                    // just appended. Otherwise it starts at row 0. In both cases the count is the
                    // full size of the new list.
                    int itemSize = chatList.size();
                    int start = 0;
                    if (down) {
                        start = chatList.size() - 1;
                    }
                    adapter.replaceMessagesRange(chatList, start, itemSize);
                }

                view.updateItems(chatList);
                view.applySettings(chatRepository.getSettings());
                // inc tells the adapter whether it may ask for more messages when the user scrolls
                // up.
                adapter.setLoadMore(inc);
                scrollToMessage(down, readPos, chatList);
                view.setAdapter(adapter);
            } else {
                view.showEmptyState();
            }
        }
    }

    private void scrollToMessage(boolean down, String readPos, ArrayList<FeedItem> chatList) {
        // scrollTo starts as the row after the last read message, or -1 when that message is not
        // loaded.
        int scrollTo = findChatIndex(readPos, chatList);
        if (!down && view.isAtBottom()) {
            // Without a known last read message, jump to the end of the loaded page
            if (scrollTo == -1 || scrollTo >= chatList.size() - 1) {
                // A load of up to 50 messages fits in one page, so the list goes to the last row.
                // With more, for example 120 rows and pageSize 50, it goes to 120 - 51 = 69.
                if (messageList.getMessages().size() <= 50) {
                    scrollTo = adapter.getItemCount() - 1;
                } else {
                    scrollTo = adapter.getItemCount() - (pageSize + 1);
                }
            }
        } else {
            // Keeps the old rows in place after older ones are added. For example, lastItemCount
            // 60 and 110 rows now give 110 - 59 = 51. Before any refresh lastItemCount is 0, so
            // this gives one past the end, and buildMessage then scrolls to the last row itself.
            scrollTo = adapter.getItemCount() - (lastItemCount - 1);
        }
        view.scrollToPosition(scrollTo);
    }

    /**
     * Returns the row just after the last read message, or -1 when the guid is absent, so
     * scrollToMessage falls back to the end of the page. Every row is cast to MsgChat, which header
     * rows are too.
     */
    private int findChatIndex(String readPos, ArrayList<FeedItem> chatList) {
        int pos = -1;
        for (int i = 0; i < chatList.size(); i++) {
            MsgChat targetChat = (MsgChat) chatList.get(i).getData();
            if (targetChat.getGuid().equals(readPos)) {
                // The row after the match is the first unread one. For example, a read guid at row
                // 4 gives 5.
                pos = i + 1;
                break;
            }
        }
        return pos;
    }

    private int findChatPosition(ArrayList<FeedItem> chatList, MsgChat msg) {
        // Returns 0 when the message is not found. The instanceof check keeps other row data out,
        // and when a guid repeats, the last match wins.
        int pos = 0;
        for (int i = 0; i < chatList.size(); i++) {
            FeedItem aux = chatList.get(i);
            if (aux.getData() instanceof MsgChat) {
                MsgChat targetChat = (MsgChat) aux.getData();
                if (targetChat.getGuid().equals(msg.getGuid())) {
                    pos = i;
                }
            }
        }
        return pos;
    }

    protected ArrayList<FeedItem> buildChatItems(boolean header) {
        ArrayList<MsgChat> list = messageList.getMessages();
        // With header set, pending messages are first merged into messageList itself, so that list
        // grows too.
        if (header) list = insertPendingMessages();
        ArrayList<FeedItem> chatList = new ArrayList<>();
        ArrayList<String> msgAdded = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MsgChat chat = list.get(i);
                // Every list gets a date header before its first message, and a new header
                // whenever the day changes from the previous message. For example, messages on
                // Mon, Mon and Tue give header, m1, m2, header, m3.
                if (i == 0) {
                    FeedItem aux = new FeedItem(5,
                            createDateHeader(chat.getDate()),
                            new FeedItemMeta(StringDecoder.decode(-457111319057126L), 0,
                                    0));
                    chatList.add(aux);
                } else if (DateUtils.isDifferentDay(list.get(i - 1).getDate(),
                        chat.getDate())) {
                    FeedItem aux = new FeedItem(5,
                            createDateHeader(chat.getDate()),
                            new FeedItemMeta(StringDecoder.decode(-457115614024422L), 0,
                                    0));
                    chatList.add(aux);
                }
                // A guid that was already seen is not added twice, and the first copy wins. This
                // keeps a pending message out of the list twice when it has also been loaded from
                // the server.
                if (!msgAdded.contains(chat.getGuid())) {
                    chatList.add(new FeedItem(5, chat, chat.getVideo()));
                    msgAdded.add(chat.getGuid());
                }
            }
        }
        return chatList;
    }

    private void markMessagesRead() {
        // Collects unread type 0 messages written by other users. markAsRead sends them only in
        // group chats.
        ArrayList<String> ids = new ArrayList<>();
        for (MsgChat chat : messageList.getMessages()) {
            if (chat.getType() == 0 && !chat.isRead()
                    && !chat.getUser().getId().equals(user.getId())) {
                ids.add(chat.getGuid());
            }
        }
        if (ids.size() > 0) {
            markAsRead(ids);
        }
    }


    private String buildSubtitle(MsgChat msg, boolean pending) {
        // Starts from a translated text with the sender's name. For a pending change by an area
        // admin, this is replaced by a text naming the current user. Either way, a separator and
        // the current time in a fixed format are appended, not the message's own date.
        String aux = AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-457274527814374L)),
                msg.getUser().getName());
        if (pending && area != null && area.isAdmin()) {
            aux = AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-457119908991718L)),
                    user.getName());
            aux += StringDecoder.decode(-457192923435750L) +
                    DateUtils.format(new Date(), StringDecoder.decode(-457201513370342L));
        } else {
            aux += StringDecoder.decode(-457347542258406L) +
                    DateUtils.format(new Date(), StringDecoder.decode(-457356132192998L));
        }
        return aux;
    }

    protected void sendMessage(MsgChat msg) {
        // The deleted flag decides the route: flagged messages go to deleteMessage and all others
        // to sendMessage.
        if (msg.isDeleted()) {
            chatRepository.deleteMessage(msg);
        } else {
            chatRepository.sendMessage(msg);
        }
    }

    @Override
    public void sendLocation(LocationEvent event) {
        // Like the other send methods, this passes a null msg, so buildMessage creates the
        // message, shows it in the list and clears any quote before it is sent. composed is false,
        // so the quote is not attached.
        MsgChat aux = buildMessage(null,
                StringDecoder.decode(-457442031538918L),
                null,
                null,
                null,
                StringDecoder.decode(-457446326506214L),
                0,
                event,
                null,
                StringDecoder.decode(-457450621473510L),
                StringDecoder.decode(-457454916440806L),
                false,
                false);
        sendMessage(aux);
    }

    @Override
    public void sendImageMessage(ImageSize image) {
        // The text typed in the input goes with the image and is cleared by buildMessage.
        MsgChat aux = buildMessage(null,
                view.getCommentText(),
                null,
                null,
                image,
                StringDecoder.decode(-457484981211878L),
                0,
                null,
                null,
                StringDecoder.decode(-457489276179174L),
                StringDecoder.decode(-457493571146470L),
                false,
                false);
        sendMessage(aux);
    }

    @Override
    public void sendDocumentMessage(String subjectText, String bodyText) {
        // The subject and body travel in buildMessage's subject and link1 slots.
        MsgChat aux = buildMessage(null,
                StringDecoder.decode(-457497866113766L),
                null,
                null,
                null,
                StringDecoder.decode(-457502161081062L),
                0,
                null, null,
                subjectText,
                bodyText,
                false,
                false);
        sendMessage(aux);
    }

    @Override
    public void sendVideoMessage(String videoUrl, int duration) {
        // The duration travels in buildMessage's audioDuration slot and is normalised to an
        // integer string there.
        MsgChat aux = buildMessage(null,
                StringDecoder.decode(-457506456048358L),
                null,
                null,
                null,
                videoUrl,
                duration,
                null, null,
                StringDecoder.decode(-457510751015654L),
                StringDecoder.decode(-457515045982950L),
                false,
                false);
        sendMessage(aux);
    }

    @Override
    public void sendContact(Contact contact) {
        MsgChat aux = buildMessage(null,
                StringDecoder.decode(-458374039442150L),
                null,
                null,
                null,
                StringDecoder.decode(-458378334409446L),
                0,
                null,
                contact,
                StringDecoder.decode(-458382629376742L),
                StringDecoder.decode(-458386924344038L),
                false,
                false);
        sendMessage(aux);
    }

    @Override
    public void onUploadEvent(UploadEvent ev) {
        // One id goes into each list, so a guid and its size share the same index.
        imageGuids.add(ev.getFile().getId());
        imageSizes.add(new ImageSize(ev.getFile().getId(), ev.getWidth(), ev.getHeight()));
    }

    @Override
    public void resetImageList(ArrayList<String> imageGuids) {
        // The parameter shadows the field: the fields are emptied, and the list that was passed in
        // is uploaded.
        this.imageGuids.clear();
        this.imageSizes.clear();
        chatRepository.uploadFiles(imageGuids);
    }

    @Override
    public void sendComposedMessage() {
        // The collected image ids and sizes go with the typed text. composed is true, so a pending
        // quote is attached.
        MsgChat aux = buildMessage(null,
                view.getCommentText(),
                imageSizes,
                imageGuids,
                null,
                StringDecoder.decode(-457472096309990L),
                0,
                null,
                null,
                StringDecoder.decode(-457476391277286L),
                StringDecoder.decode(-457480686244582L),
                false,
                true);
        sendMessage(aux);
    }

    @Override
    public void sendAudioMessage() {
        // Builds a type 1 message with a fresh random id and publishes it as JSON straight on the
        // channel. It is not added to the list or to the pending holder, and it is dropped when
        // there is no loader.
        UserChat currentUser = new UserChat(
                user.getId(),
                user.getFullName(),
                user.getAvatar());
        String id = UUID.randomUUID().toString();
        String date = DateUtils.now();
        MsgChat aux = new MsgChat(id, getAreaId(), currentUser,
                StringDecoder.decode(-457437736571622L), 1,
                date, false, 1);
        String json = UrlBuilder.toJson(aux);
        if (loader != null) loader.publish(json);
    }

    @Override
    public void sendCommentMessage() {
        // Same as sendAudioMessage except for a different text and a last constructor argument of
        // 0 instead of 1.
        UserChat currentUser = new UserChat(
                user.getId(),
                user.getFullName(),
                user.getAvatar());
        String id = UUID.randomUUID().toString();
        String date = DateUtils.now();
        MsgChat aux = new MsgChat(id, getAreaId(), currentUser,
                StringDecoder.decode(-457433441604326L), 1,
                date, false, 0);
        String json = UrlBuilder.toJson(aux);
        if (loader != null) loader.publish(json);
    }

    private MsgChat createDateHeader(String date) {
        // Header rows carry only a date and the header flag, with no user or guid.
        MsgChat header = new MsgChat();
        header.setDate(date);
        header.setHeader(true);
        return header;
    }

    protected void showMessageDetail(MsgChat msg) {
        view.shareMessage(msg);
    }

    // Places each pending message of this area into the loaded list according to its date
    private ArrayList<MsgChat> insertPendingMessages() {
        // Pending messages of other areas are left alone. The list is walked from its end: after
        // the last message a pending one is appended, before the first it is prepended, and
        // otherwise it goes at index i when its date lies between messages i-1 and i. For example,
        // with dates 10, 20 and 30, a pending 15 goes to index 1. A message that fits none of
        // these, including any message when the list is empty, is not added.
        for (MsgChat pending : pendingChats.getMessages()) {
            if (pending.getAreaId().equals(getAreaId())) {
                boolean success = false;
                for (int i = messageList.getMessages().size() - 1; i >= 0 && !success; i--) {
                    MsgChat chat = messageList.getMessages().get(i);
                    if (i == messageList.getMessages().size() - 1) {
                        if (DateUtils.isAfter(pending.getDate(), chat.getDate())) {
                            messageList.getMessages().add(pending);
                            success = true;
                        }
                    } else if (i == 0) {
                        if (DateUtils.isBefore(pending.getDate(), chat.getDate())) {
                            messageList.getMessages().add(0, pending);
                            success = true;
                        }
                    } else {
                        MsgChat before = messageList.getMessages().get(i - 1);
                        if (DateUtils.isAfter(pending.getDate(), before.getDate())
                                && DateUtils.isBefore(pending.getDate(), chat.getDate())) {
                            messageList.getMessages().add(i, pending);
                            success = true;
                        }
                    }
                }
            }
        }
        return messageList.getMessages();
    }

    protected ArrayList<PopupItem> buildOptions(MsgChat msg, boolean myMessage) {
        ArrayList<PopupItem> items = new ArrayList<>();
        // Copy is offered only for messages without audio, location or contact.
        if (TextUtils.isEmpty(msg.getAudioUrl()) && msg.getLocationEvent() == null
                && msg.getContact() == null) {
            OptionType type = OptionType.OPTION_COPY;
            PopupOption copyOption = new PopupOption(type, StringUtils.translate(StringDecoder.decode(-458404104213222L)),
                    String.valueOf(R.drawable.edit_icon),
                    StringDecoder.decode(-458425579049702L), AppUtils.primaryColor);
            PopupItem copyItem = new PopupItem(copyOption, type, null, bundle -> copyMessage(msg, bundle));
            items.add(copyItem);
        }
        // Forward and reply are offered for every message.
        OptionType type = OptionType.OPTION_FOWARD;
        PopupOption forwardOption = new PopupOption(type, StringUtils.translate(StringDecoder.decode(-458429874016998L)),
                String.valueOf(R.drawable.chat_icon_forward),
                StringDecoder.decode(-458464233755366L),
                AppUtils.primaryColor);
        PopupItem shareItem = new PopupItem(forwardOption, type, null, bundle -> forwardMessage(msg, bundle));
        items.add(shareItem);

        type = OptionType.OPTION_REPLY;
        PopupOption replyOption = new PopupOption(type, StringUtils.translate(StringDecoder.decode(-458468528722662L)),
                String.valueOf(R.drawable.chat_icon_reply),
                StringDecoder.decode(-458507183428326L),
                AppUtils.primaryColor);
        PopupItem replyItem = new PopupItem(replyOption, type, null, bundle -> replyToMessage(msg, bundle));
        items.add(replyItem);

        // Own messages in an area can only be deleted by its admins
        if (user.getConfig().isInteractiveEnabled()
                && messageList.canReply() && (!myMessage || (area != null && area.isAdmin()))) {
            type = OptionType.OPTION_DELETE;
            PopupOption deleteItem = new PopupOption(type,
                    StringUtils.translate(StringDecoder.decode(-458511478395622L)),
                    String.valueOf(2131231514),
                    StringDecoder.decode(-458541543166694L), R.color.survey_finished);
            PopupItem deleteOption = new PopupItem(deleteItem, type, null, bundle -> handleDeleteOption(msg, myMessage, bundle));
            items.add(deleteOption);
        }

        // Only in non-group chats, and only for the user's own messages.
        if (myMessage && !isGroupChat) {
            type = OptionType.OPTION_SHOW;
            PopupOption showItem = new PopupOption(type,
                    StringUtils.translate(StringDecoder.decode(-458545838133990L)),
                    String.valueOf(R.drawable.grouppickercell_icon_conversations),
                    StringDecoder.decode(-458644622381798L),
                    AppUtils.primaryColor);
            PopupItem showOption = new PopupItem(showItem, type, null, bundle -> showChatOption(msg, bundle));
            items.add(showOption);
        }
        // The favourite entry's label and action depend on whether the message is already a
        // favourite.
        if (msg.isFavourite()) {
            type = OptionType.OPTION_FAVOURITE;
            PopupOption deleteItem = new PopupOption(type,
                    StringUtils.translate(StringDecoder.decode(-458648917349094L)),
                    String.valueOf(R.drawable.wow_icon_favourites),
                    StringDecoder.decode(-458726226760422L),
                    AppUtils.primaryColor);
            PopupItem deleteOption = new PopupItem(deleteItem, type, null, bundle -> deleteMessageOption(msg, bundle));
            items.add(deleteOption);
        } else {
            type = OptionType.OPTION_FAVOURITE;
            PopupOption deleteItem = new PopupOption(type,
                    StringUtils.translate(StringDecoder.decode(-458730521727718L)),
                    String.valueOf(R.drawable.wow_icon_favourites),
                    StringDecoder.decode(-458794946237158L),
                    AppUtils.primaryColor);
            PopupItem deleteOption = new PopupItem(deleteItem, type, null, bundle -> favouriteMessage(msg, bundle));
            items.add(deleteOption);
        }
        return items;
    }

    private void copyMessage(MsgChat msg, Bundle data) {
        // The bundle from the popup is not read here or in the other option handlers below.
        copyMessageText(msg);
    }

    private void forwardMessage(MsgChat msg, Bundle data) {
        showMessageDetail(msg);
    }

    private void replyToMessage(MsgChat msg, Bundle data) {
        setReplyTarget(msg);
    }

    private void handleDeleteOption(MsgChat msg, boolean myMessage, Bundle data) {
        // Leads to showMessageOptions, which picks the dialog text.
        showMessageOptions(msg, myMessage);
    }

    private void showChatOption(MsgChat msg, Bundle data) {
        // Leads to setCurrentUser with the message's sender.
        setCurrentUser(msg);
    }

    private void deleteMessageOption(MsgChat msg, Bundle data) {
        // The action for an already favourite message leads to showDeleteDialog.
        showDeleteDialog(msg);
    }

    private void favouriteMessage(MsgChat msg, Bundle data) {
        // The action for a message that is not a favourite yet leads to deleteChatRemote, which
        // sends code 6 for its guid.
        deleteChatRemote(msg);
    }

    private void showMessageOptions(MsgChat msg, boolean myMessage) {
        // The text for a message with an error wins over the text for the user's own message, and
        // the default text is used when neither applies.
        String text = StringUtils.translate(StringDecoder.decode(-458099161535206L));
        if (msg.hasError()) {
            text = StringUtils.translate(StringDecoder.decode(-458185060881126L));
        } else if (myMessage) {
            text = StringUtils.translate(StringDecoder.decode(-458270960227046L));
        }
        view.showDeleteMessageDialog(text, msg, myMessage);
    }

    @Override
    public void sendTextIfPresent(String message) {
        // An empty or null text sends nothing. composed is true, so a pending quote is attached.
        if (!TextUtils.isEmpty(message)) {
            MsgChat aux = buildMessage(null,
                    message,
                    null,
                    null,
                    null,
                    StringDecoder.decode(-458391219311334L),
                    0,
                    null,
                    null,
                    StringDecoder.decode(-458395514278630L),
                    StringDecoder.decode(-458399809245926L),
                    false,
                    true);
            sendMessage(aux);
        }
    }

    @Override
    public LinkPreview fetchLinkPreview(String url) {
        return chatRepository.fetchLinkPreview(url);
    }

    @Override
    public void handleContactUri(Uri content) {
        // A contact the repository cannot read gives null, and then no alert is shown.
        Contact aux = chatRepository.readContact(content);
        if (aux != null) {
            view.showAlert(aux.getName(), aux.getPhone());
        }
    }

    public boolean hasMessages() {
        // False while nothing is loaded, and otherwise the response's reply permission.
        return messageList != null && messageList.canReply();
    }

    public boolean isGroup() {
        return isGroupChat;
    }

    @Override
    public void markAsRead(MsgChat chat) {
        handleNewChat(chat, false);
    }

    @Override
    public void onMessagePending(MsgChat chat) {
        // The list is updated first, then the message is added to the pending holder, so a later
        // poll can send it again.
        handleNewChat(chat, false);
        updatePendingChat(chat);
    }

    @Override
    public boolean onAnnouncementReceived(MsgChat msg) {
        // Messages of other areas return false and change nothing, so the caller can handle them
        // itself.
        if (isSameArea(msg)) {
            // The guid is saved as this area's latest message, which resolveText reads back as the
            // read position.
            chatRepository.saveSetting(getAreaId(), msg.getGuid());
            if (!TextUtils.isEmpty(msg.getAreaId())
                    && msg.getAnnouncement() != null
                    && msg.getAnnouncement().getType() == 11) {
                // An announcement of type 11 with an area id also reloads that area's details.
                chatRepository.loadDetail(msg.getAreaId());
            }
            // messageList and adapter are changed on the UI thread. getActivity() must not be null
            // at this point.
            view.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageList.getMessages().add(msg);
                    ArrayList<FeedItem> chatList = buildChatItems(false);
                    // Rows equal rows with the same data, so the list is searched with a row
                    // holding msg.
                    int pos = chatList.indexOf(new FeedItem(0, msg, null));
                    adapter.replaceMessages(chatList, pos);
                    if (view.isAtBottom()) {
                        int scrollTo = messageList.getMessages().size() > 0 ?
                                adapter.getItemCount() - 1 : 0;
                        view.scrollToPosition(scrollTo);
                    } else {
                        // Scrolled away from the bottom, the new message only increases the unread
                        // badge.
                        view.setUnreadCount(++newMessageCount);
                    }
                }
            });
            return true;
        }
        return false;
    }

    public void markUserRead() {
        // Does nothing until a user has been chosen through setCurrentUser.
        if (lastUser != null) {
            chatRepository.loadHistory(lastUser.getId());
        }
    }

    @Override
    public boolean handleNewChat(MsgChat newMessage, boolean announcement) {
        // Returns false for other areas without touching anything. true only means the message
        // belonged to this area.
        if (isSameArea(newMessage)) {
            // Only a live, unread, error-free message becomes the area's saved latest message.
            if (!newMessage.isDeleted() && !newMessage.isRead() && !newMessage.hasError()) {
                chatRepository.saveSetting(getAreaId(), newMessage.getGuid());
            }
            boolean exists = false;
            for (int i = 0; i < messageList.getMessages().size() && !exists; i++) {
                MsgChat current = messageList.getMessages().get(i);
                if (current.getGuid().equals(newMessage.getGuid())) {
                    // An announcement moves the existing copy to the end of the list. Any other
                    // update replaces it where it stands.
                    if (announcement) {
                        messageList.getMessages().remove(i);
                        messageList.getMessages().add(newMessage);
                    } else {
                        messageList.getMessages().set(i, newMessage);
                    }
                    // The rows are rebuilt only while the fragment is attached. This path does not
                    // increase the unread badge.
                    if (view.isAdded()) {
                        view.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<FeedItem> chatList = buildChatItems(false);
                                int pos = findChatPosition(chatList, newMessage);
                                if (adapter != null) {
                                    adapter.replaceMessages(chatList, pos);
                                    if (view.isAtBottom()) {
                                        int scrollTo = messageList.getMessages().size() > 0 ?
                                                adapter.getItemCount() - 1 : 0;
                                        view.scrollToPosition(scrollTo);
                                    }
                                }
                            }
                        });
                    }
                    exists = true;
                }
            }
            // A new message is appended only when it is unread and not deleted. Read or deleted
            // messages the list does not hold are dropped.
            if (!exists && !newMessage.isRead() && !newMessage.isDeleted()) {
                messageList.getMessages().add(newMessage);
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<FeedItem> chatList = buildChatItems(false);
                        int pos = findChatPosition(chatList, newMessage);
                        if (adapter != null) {
                            adapter.replaceMessages(chatList, pos);
                            if (view.isAtBottom()) {
                                int scrollTo = messageList.getMessages().size() > 0 ?
                                        adapter.getItemCount() - 1 : 0;
                                view.scrollToPosition(scrollTo);
                            } else {
                                view.setUnreadCount(++newMessageCount);
                            }
                        }

                    }
                });
            }
            // The message's read status is set in the list copy too, since both refer to the same
            // object. A receipt follows only in group chats.
            if (!newMessage.getUser().getId().equals(user.getId()) && !newMessage.isRead()) {
                newMessage.setReadStatus(1);
                ArrayList<String> messageIds = new ArrayList<>();
                messageIds.add(newMessage.getGuid());
                markAsRead(messageIds);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Messages from the server replace the list, and a shared message that is not yet included is
     * appended. pageSize then follows the loaded count, so refresh asks for twice as many.
     */
    @Override
    public void showMessages(ChatMessagesResponse response) {
        this.messageList = response;
        // contains compares with equals, and a null shared message is not appended.
        if (shareData != null && !response.getMessages().contains(shareData.getMsgChat())
                && shareData.getMsgChat() != null) {
            messageList.getMessages().add(shareData.getMsgChat());
        }
        view.onLoadComplete();
        // header is true, so pending messages are merged in with the server's list.
        refreshAdapter(false, true, true);
        pageSize = messageList.getMessages().size();
        markMessagesRead();
    }

    @Override
    public void showChatMenu(Activity context, View v, MsgChat msg, boolean me) {
        ArrayList<PopupItem> items = buildOptions(msg, me);
        view.showPopup(items, v);
    }

    @Override
    public void onMessageConfirmed(MsgChat msg) {
        // The message leaves the pending holder before anything else, so the next poll sends the
        // following one.
        removeChatLocally(msg);
        // A confirmed removal gets the current user and time as its deletion data before it is
        // shown.
        if (msg.getPendingRemove()) {
            msg.setDeleted(1);
            msg.setDeletedUser(user.getName());
            msg.setDeletedDate(DateUtils.now());
        }
        // announcement is true, so an existing copy moves to the end. Then the next pending
        // message is sent.
        handleNewChat(msg, true);
        startChatPolling();
    }

    @Override
    public void updateMessage(MsgChat msg, boolean pending) {
        // A message with an error is removed from the list, the holder and the adapter instead of
        // being sent.
        if (msg.hasError()) {
            removeChatLocally(msg);
            adapter.removeMessage(msg);
        } else {
            // Because a message is passed in, buildMessage marks it deleted by the current user
            // now and does not add it to the list. sendMessage then routes it to deleteMessage.
            msg = buildMessage(msg,
                    buildSubtitle(msg, pending), null, null,
                    null, StringDecoder.decode(-457459211408102L), 0,
                    null, null, StringDecoder.decode(-457463506375398L),
                    StringDecoder.decode(-457467801342694L),
                    false,
                    false);
            sendMessage(msg);
        }
    }

    public void clearChatHistory() {
        // Asks the repository to mark the whole area as read.
        chatRepository.markAsRead(getAreaId());
    }

    @Override
    public void showCompanyAreaOptions(CompanyArea area, boolean force, boolean changed, boolean isGroup) {
        if (area != null) {
            view.showCompanyDetails(area);
        } else if (changed) {
            if (lastUser != null)
                view.showTitleText(lastUser.getName());
        }
    }

    private void openUniversalLink(LinkTarget universalLink) {
        // Nothing opens until a user is loaded. The link is then redirected from the current
        // activity.
        if (user != null) {
            UniversalLink link = new UniversalLink(StringDecoder.decode(-459452076233446L),
                    universalLink.getUrl());
            link.redirection(getActivity());
        }
    }

    @Override
    public void openLinkUri(Uri uri) {
        // Same upload as openDeepLink, but under a different fixed kind string.
        chatRepository.uploadFile(uri,
                StringDecoder.decode(-458047621927654L));
    }

    @Override
    public void openDeepLink(Uri uri) {
        chatRepository.uploadFile(uri, StringDecoder.decode(-457519340950246L));
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        view.setEnabledState(connected);
    }

    @Override
    public int getPendingCount() {
        // Returns the limit held by itemLimits, not the size of the pending holder.
        return itemLimits.getMaxItems();
    }

    public void saveDraft() {
        // The text and mentions are saved under the area id and category id, so each area keeps
        // its own draft.
        Draft draft = new Draft();
        draft.setComment(view.getCommentText());
        draft.setMentions(view.getMentions());
        chatRepository.saveDraft(draft, getAreaId(), getCategoryId());
    }

    @Override
    public void restoreDraft() {
        // Drafts are keyed by category, so without one nothing is restored and the keyboard stays
        // as it is.
        if (category != null) {
            Draft draft = chatRepository.getDraft(getAreaId(), getCategoryId());
            // Shared content wins over a saved draft. A restored draft is deleted right away, so
            // it comes back only once.
            if (draft != null && shareData == null) {
                view.restoreDraft(draft);
                chatRepository.clearDraft(getAreaId(),
                        getCategoryId());
            } else {
                view.closeKeyboard();
            }
        }
    }

    protected String getAreaId() {
        // Without an area a fixed fallback string is returned. The draft keys, channel and read
        // position all derive from this value.
        String aux = StringDecoder.decode(-457107024089830L);
        if (area != null) aux = area.getId();
        return aux;
    }

    protected void setLoadState(int state) {
        // Setting the same state again does not notify the view. For example, 2 followed by 2
        // gives one call.
        if (loadState != state) {
            loadState = state;
            view.onSettingsChanged();
        }
    }

    @Override
    public int getLoadState() {
        return loadState;
    }

    @Override
    public void sendDraftAndSave() {
        // Saves the draft and marks the area read. It then stores the last valid message as the
        // read position, if the adapter has one.
        saveDraft();
        clearChatHistory();
        if (adapter != null) {
            MsgChat chatData = adapter.findLastValidMessage();
            if (chatData != null) {
                chatRepository.saveSetting(getAreaId(), chatData.getGuid());
            }
        }
    }

    @Override
    public void unsubscribeAndReload() {
        // Leaves the channel and then asks for 50 messages. The returned response is not stored
        // here.
        unsubscribeLoader();
        loadMessages(50, false);
    }

    @Override
    public String getAreaName() {
        String aux = StringDecoder.decode(-458369744474854L);
        if (area != null) aux = area.getName();
        return aux;
    }

    private String getCategoryId() {
        String aux = StringDecoder.decode(-457429146637030L);
        if (category != null) aux = category.getId();
        return aux;
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            // The row count is taken before loading, so scrollToMessage can keep the old rows in
            // view.
            lastItemCount = adapter.getItemCount();
        }
        // For example, after showMessages loaded 37 messages, pageSize is 37 and this asks for 74.
        loadMessages(pageSize * 2, true);
    }

    @Override
    public void saveDocument(Document doc) {
        chatRepository.onDocumentSelected(doc);
    }

    @Override
    public void hideMenu() {
        view.hideSearch();
    }

    protected MsgChat buildMessage(MsgChat msg, String message,
                                   ArrayList<ImageSize> imageSizes, ArrayList<String> images, ImageSize link,
                                   String type, int audioDuration, LocationEvent event,
                                   Contact contact,
                                   String subject, String link1, boolean forWard, boolean composed) {
        MsgChat result = msg;
        String id;
        String date;
        int delete;
        // Forwarding needs a non-null msg. It is given a new guid, the current time, the current
        // user and this area, and it is flagged as forwarded.
        if (forWard) {
            UserChat currentUser = new UserChat(
                    user.getId(),
                    user.getFullName(),
                    user.getAvatar());
            msg.setGuid(UUID.randomUUID().toString());
            msg.setDate(DateUtils.toServerDate(new Date()));
            msg.setUser(currentUser);
            msg.setAreaId(getAreaId());
            msg.setForwarded(true);
            delete = 0;
        } else if (msg != null) {
            // Any other existing msg is marked deleted by the current user at the current time,
            // and the other arguments are not used.
            msg.setDeleted(1);
            msg.setDeletedUser(user.getName());
            msg.setDeletedDate(DateUtils.now());
            delete = 1;
        } else {
            UserChat currentUser = new UserChat(
                    user.getId(),
                    user.getFullName(),
                    user.getAvatar());
            id = UUID.randomUUID().toString();
            date = DateUtils.toServerDate(new Date());
            // Only a new message takes the content arguments. It gets a random guid, the
            // server-format current time and the view's mentions.
            result = new MsgChat(id, getAreaId(), currentUser, message, imageSizes, images,
                    link, type, audioDuration, event, contact, subject, link1,
                    0, date, false, 0, view.getMentions());
            delete = 0;
        }
        // Normalised as in onChatUpdated: an empty duration gives "0" and "12" stays "12".
        result.setAudioDuration(String.valueOf(!TextUtils.isEmpty(result.getAudioDuration()) ?
                Integer.parseInt(result.getAudioDuration()) : 0));
        result.setDeleted(delete);
        if (replyTarget != null && composed) {
            // The quoted message loses its own quote, so a reply nests only one level deep. The
            // quote is attached only for composed messages.
            replyTarget.setReplyMsg(null);
            result.setReplyMsg(replyTarget);
        }
        // A newly composed message is shown in the list right away
        if (msg == null) {
            replyTarget = null;
            view.clearQuotedMessage();
            view.clearComment();
            messageList.getMessages().add(result);
            refreshAdapter(true, false, false);
            // The list jumps to the last row, which holds the new message.
            view.scrollToPosition(adapter.getItemCount() - 1);
        }
        return result;
    }

    @Override
    public Fragment getFragment() {
        return view.asFragment();
    }

    @Override
    public void reloadMessages() {
        // Stores the new response without redrawing the list.
        messageList = loadMessages(50, true);
    }

    public int getMessageTotal() {
        // Returns the response's chat type, which getSubtitleText compares with 2 and 3.
        return messageList.getChatType();
    }

    @Override
    public ChatAdapter getAdapter() {
        return adapter;
    }

    public void releaseResources() {
        // Only notifies the lifecycle registry.
        LifecycleRegistry.notifyResumed();
    }

    @Override
    public String getGroupId() {
        // A group here is the area, so the group id equals the area id.
        return getAreaId();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void setInputAlpha(float scale) {
        view.setInputAlpha(scale);
    }

    @Override
    public void clearQuote() {
        // Drops the quote without updating the view.
        replyTarget = null;
    }

    @Override
    public void refreshMessages() {
        messageList = loadMessages(50, true);
        // After markSkipNextLoad, one call replaces the list without a redraw, and the flag clears
        // either way.
        if (!skipNextLoad) {
            refreshAdapter(false, true, true);
        }
        skipNextLoad = false;
    }

    @Override
    public void startIndividualSync() {
        // Only individual areas start the task, on the shared thread pool, so it can run alongside
        // other tasks.
        if (area != null && area.isIndividual()) {
            requestIndividualUsers();
            keepAliveTask = new KeepAliveTask(this);
            keepAliveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public void markSkipNextLoad() {
        skipNextLoad = true;
    }

    public void refreshIndividualUsers() {
        requestIndividualUsers();
    }

    @Override
    public void resetNewMessageCount(int position) {
        // position is not read. The badge counter starts again from zero.
        newMessageCount = 0;
    }

    protected void requestIndividualUsers() {
        // Loads the one user an individual area belongs to.
        if (area != null && area.isIndividual()) {
            ArrayList<String> users = new ArrayList<>();
            users.add(area.getUserId());
            chatRepository.loadUsers(users);
        }
    }

    @Override
    public void hideProgress() {
        view.dismissLoading();
    }

    private void dispatchShareData() {
        if (shareData != null) {
            // The shared content is marked seen first. Then only the first matching branch runs:
            // caption (plus separator and body), body, image, video or contact attachments, and
            // finally a message to forward.
            chatRepository.markSeen();
            if (!TextUtils.isEmpty(shareData.getCaption())) {
                StringBuilder msg = new StringBuilder();
                msg.append(shareData.getCaption());
                if (!TextUtils.isEmpty(shareData.getBody())) {
                    msg.append(StringDecoder.decode(-457081254286054L));
                    msg.append(shareData.getBody());
                }
                view.setComment(msg.toString());
            } else if (!TextUtils.isEmpty(shareData.getBody())) {
                view.setComment(shareData.getBody());
            } else if (shareData.getAttachmentUris().size() > 0 && shareData.isImage()) {
                view.showAttachments(shareData.getAttachmentUris());
            } else if (shareData.getAttachmentUris().size() > 0 && shareData.isVideo()) {
                view.showPickedUris(shareData.getAttachmentUris());
            } else if (shareData.getAttachmentUris().size() > 0 && shareData.isContact()) {
                ParsedContent parsedMessage = chatRepository.parseUris(shareData.getAttachmentUris());
                // Uses the first phone number, so the parsed contact needs at least one.
                view.showAlert(parsedMessage.getFormattedName().getValue(),
                        parsedMessage.getPhoneNumbers().get(0).getNumber());
            } else if (shareData.getMsgChat() != null) {
                // forWard is true, so the shared message is re-sent as a new forwarded message of
                // this user in this area, without being added to the list again.
                MsgChat aux = buildMessage(shareData.getMsgChat(),
                        StringDecoder.decode(-457089844220646L),
                        null,
                        null,
                        null,
                        StringDecoder.decode(-457094139187942L),
                        0,
                        null,
                        null,
                        StringDecoder.decode(-457098434155238L),
                        StringDecoder.decode(-457102729122534L),
                        true,
                        false);
                sendMessage(aux);
            }
        }
    }

    protected void initMenu() {
        // Needs the activity, so it runs after the view is attached.
        linkHandler = new LinkActionHandler(getActivity());
    }

    @Override
    public void subscribeLoader() {
        // Without a user nothing happens. The listener is added even without an area, but channel
        // subscription needs one.
        if (user != null) {
            loader = ChatManager.getInstance(view.getActivity(), user.getToken(), user.getId());
            loader.addListener(this);
            if (area != null) {
                loader.subscribeToChannel(user.getCompany().getId(), getAreaId());
            }
        }
    }

    @Override
    public void attachView(ChatFragmentView chatView, Bundle savedInstanceState) {
        // The order below matters. The repository must exist before the user is read. restoreState
        // must set the area before subscribeLoader joins its channel and before dispatchShareData
        // builds messages for it. pendingChats is read last, so it is still null while shared
        // content is dispatched.
        view = chatView;

        if (chatRepository == null) {
            chatRepository = new WorkerPresenter(view.getActivity());
            chatRepository.attachView(this);
        }
        view.setupViews();

        user = chatRepository.getUserData();
        experiments = ServerExperiments.getInstace(view.getActivity());
        itemLimits = new ChatBase();
        restoreState(savedInstanceState);
        subscribeLoader();
        initMenu();
        // The input is enabled right away when the channel is already connected. Otherwise
        // onConnectionChanged does it later.
        if (loader != null && loader.isConnected()) {
            view.setEnabledState(true);
        }
        dispatchShareData();
        pendingChats = chatRepository.getSession();
    }

    @Override
    public void sendOutgoing(OutgoingMessage data) {
        // Only stores the data. It takes effect at the next attachView, showMessages or
        // restoreDraft.
        this.shareData = data;
    }

    public boolean hasShareData() {
        return shareData != null;
    }

    @Override
    public boolean canInteract() {
        // Both the interactive feature and the area's reply permission are needed.
        return user.getConfig().isInteractiveEnabled()
                && hasMessages();
    }

    @Override
    public void showCompanyArea(CompanyArea current) {
        view.showCompanyDetails(current);
    }

    @Override
    public void showVideoCallStatus(VideoCallResponse response) {
        // Follows the response mode. The view is notified only when the mode changes.
        setLoadState(response.getMode());
    }

    @Override
    public String getSubtitleText() {
        // Group chats show the area name, a separator and a translated suffix. Other chats get one
        // of three translated texts chosen by chat type 2, 3 or anything else.
        String subTitle = getAreaName() +
                StringDecoder.decode(-457557995655910L)
                + StringUtils.translate(StringDecoder.decode(-457570880557798L));
        if (!isGroup()) {
            if (getMessageTotal() == 2) {
                subTitle = StringUtils.translate(StringDecoder.decode(-457708319511270L));
            } else if (getMessageTotal() == 3) {
                subTitle = StringUtils.translate(StringDecoder.decode(-457841463497446L));
            } else {
                subTitle = StringUtils.translate(StringDecoder.decode(-457957427614438L));
            }
        }
        return subTitle;
    }

    @Override
    public void scrollTo(int position) {
        adapter.setSelected(position);
    }

    protected boolean isSameArea(MsgChat msg) {
        // Objects.equals lets a null area id on the message match only a null from getAreaId.
        return Objects.equals(msg.getAreaId(), getAreaId());
    }

    @Override
    public void setBadge(int badge) {
        view.setBadge(badge);
    }

    @Override
    public void showEmptyState() {
        view.showEmptyState();
    }

    @Override
    public void hideEmptyState() {
        view.showList();
    }

    @Override
    public void showMessageDetails(MsgChat chatItem) {
        showMessageDetail(chatItem);
    }

    @Override
    public void showContact(Contact contact) {
        view.showAlert(contact.getName(), contact.getPhone());
    }

    @Override
    public void showLocation(LocationEvent locationEvent) {
        sendLocation(locationEvent);
    }

    @Override
    public void showDocument(Document document) {
        view.showDocumentPreview(document);
    }

    @Override
    public void setUnreadCount(int badge) {
        view.setUnreadCount(badge);
    }

    @Override
    public void refreshList() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToBottom() {
        view.scrollToEnd();
    }

    @Override
    public void showNetworkError() {
        view.onLoadFailed();
    }

    @Override
    public void showFiles(ArrayList<String> attachments) {
        resetImageList(attachments);
    }

    @Override
    public void attachFragment(ChatFragmentView fragmentView, Bundle fragmentArgs) {
        attachView(fragmentView, fragmentArgs);
    }

    @Override
    public void hideSendButton() {
        view.setEnabledState(false);
    }

    @Override
    public void clearSearch() {
        view.hideSearch();
    }

    @Override
    public void clearFocus() {
        view.clearInputFocus();
    }

    /**
     * Attachments are blocked in areas that do not allow sharing.
     */
    @Override
    public boolean isReadOnly() {
        return area != null && !area.isInteractiveShare();
    }

    @Override
    public void onChatLoaded() {
        view.onLoadComplete();
    }

    @Override
    public void shareUri(Uri fileUri) {
        openLinkUri(fileUri);
    }

    @Override
    public void handleUri(Uri fileUri) {
        openDeepLink(fileUri);
    }

    @Override
    public void showProgress() {
        view.showProgressBar();
    }

    @Override
    public String getGroupName() {
        return getAreaName();
    }

    @Override
    public void showStatus(String statusText, int icon) {
        view.showGroupHeader(statusText);
    }

    @Override
    public boolean isSameGroup(String groupId, String newProfile) {
        return Objects.equals(groupId, getAreaId());
    }

    @Override
    public void hideKeyboard() {
        view.closeKeyboard();
    }

    @Override
    public int getMessageCount() {
        // Counts every row, date headers included, and 0 before the adapter exists.
        return adapter != null ? adapter.getItemCount() : 0;
    }

    @Override
    public void focusInput() {
        view.showKeyboard();
    }

    /**
     * The row count recorded before older messages were requested.
     */
    @Override
    public int getCurrentPosition() {
        return lastItemCount;
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void showNoConnection() {
        view.showSnackbar();
    }

    @Override
    public void register_interface_metodos_obvios() {
    }

    @Override
    public void register_interface_metodos_rudimentarios() {
    }

    /**
     * Empties the input and drops the draft saved for this area.
     */
    @Override
    public void clearInput() {
        view.clearComment();
        chatRepository.clearDraft(getAreaId(), getCategoryId());
    }

    @Override
    public boolean isLoading() {
        // True until a response has been stored in messageList.
        return messageList == null;
    }

    @Override
    public void showNoMessages() {
        view.showEmptyState();
    }

    @Override
    public void showMenu() {
        view.refreshVideoButton();
    }

    @Override
    public void openUri(Uri fileUri) {
        view.openUrl(fileUri.toString());
    }

    @Override
    public void showMessageMenu(MsgChat chatItem) {
        // A message without a user counts as someone else's. The popup has no anchor view.
        boolean mine = chatItem.getUser() != null && user.getId().equals(chatItem.getUser().getId());
        view.showPopup(buildOptions(chatItem, mine), null);
    }

    @Override
    public String getMessageLabel(MsgChat item) {
        return getSenderName(item);
    }

    @Override
    public String getTextInput() {
        return view.getCommentText();
    }

    @Override
    public void enableSend() {
        view.setEnabledState(true);
    }
}
