/*
 * Declares the operations behind a chat screen: attaching a ChatView, loading and paging messages,
 * sending text, files, forwards and drafts, and handling settings and read state. requestMessages
 * and loadMessages hand back a ChatMessagesResponse directly, while most other methods return
 * void.
 */
package app.chat;

import android.net.Uri;

import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.MsgChat;

import app.response.ChatMessagesResponse;
import app.response.LinkPreview;
import app.response.UserSession;
import app.storage.ChatMessageHolder;

import java.util.ArrayList;

import settings.AppSettings;
import app.content.ParsedContent;

public interface ChatPresenter {

    void attachView(ChatView chatView);

    void loadInitialData();

    void loadChat(String groupId);

    void openChat(String groupId);

    ChatMessageHolder getChatMessages();

    ChatMessagesResponse requestMessages(String groupId, int page, int pageSize, boolean refresh);

    void sendReadReceipts(String areaId, ArrayList<String> messageIds);

    void sendFile(Uri uri, String draftId);

    ParsedContent parseUris(ArrayList<Uri> uris);

    /**
     * One of two sendMessage overloads: this one takes the parts of a new message, while the other
     * takes a ready MsgChat.
     */
    void sendMessage(String mentions, int type, String caption, int isImage);

    void forwardMessage(MsgChat msg);

    void setChatMessages(ChatMessageHolder messages);

    /**
     * Draft access comes in two forms: loadDraft and storeDraft key a draft by a plain message id,
     * while saveDraft, getDraft and clearDraft take an id together with an extra string.
     */
    Draft loadDraft(String id, String plainIdMessage);

    void storeDraft(String plainIdMessage, String draft);

    void onTextChanged(String content);

    void onDocumentSelected(Document document);

    void deleteMessage(MsgChat chatItem);

    AppSettings getSettings();

    void loadMoreMessages(String botIdGroup, int count, int loadMoreMessagesPosition);

    UserSession getUserData();

    String formatMessage(String msg, String guid);

    LinkPreview fetchLinkPreview(String url);

    void selectGroup(String idGroup);

    void sendDraft(Draft draft, String groupId, String content);

    /**
     * Like readContact, this turns a Uri into a Contact.
     */
    Contact getContactFromUri(Uri contactUri);

    void onFilesSelected(ArrayList<String> paths);

    void onMessageUpdated(MsgChat messageChat);

    void updateChatInfo(String newGroupId, String newProfile);

    void setPendingAttachments(ArrayList<String> filesAttached);

    void retryMessage(MsgChat messageChat);

    String resolveText(String content);

    ChatMessagesResponse loadMessages(String userName, int currentPosition, int limit, boolean showLoader);

    Contact readContact(Uri contactData);

    void uploadFile(Uri uri, String uploadType);

    void saveDraft(Draft draft, String id, String extra);

    Draft getDraft(String id, String extra);

    void uploadFiles(ArrayList<String> filesPath);

    void loadUsers(ArrayList<String> user);

    void clearDraft(String id, String extra);

    void saveSetting(String key, String value);

    void sendMessage(MsgChat msgChat);

    void sendMessageFlagged(MsgChat msgChat);

    /**
     * Returns the same ChatMessageHolder type as getChatMessages.
     */
    ChatMessageHolder getSession();

    /**
     * Marks the given area read on the server.
     */
    void markAsRead(String id);

    /**
     * Requests the video call state of the given area.
     */
    void loadDetail(String detailId);

    void loadHistory(String historyId);

    void markSeen();
}
