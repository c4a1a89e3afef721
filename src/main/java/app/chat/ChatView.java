/*
 * Declares the screen side of a chat: what a presenter or helper can ask it to show, send or
 * report. This ranges from message lists, progress, badges and empty states to uploads, video call
 * status and drafts. It links to the other chat types by signature: getAdapter returns the
 * ChatAdapter, and attachView and attachFragment take a ChatFragmentView with a Bundle.
 */
package app.chat;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.chat2.OutgoingMessage;
import app.response.ChatMessagesResponse;
import app.response.VideoCallResponse;
import events.UploadEvent;

public interface ChatView {
    void sendDocumentMessage(String subjectText, String bodyText);

    void setBadge(int badge);

    void updateMessage(MsgChat chatItem, boolean typing);

    void setInputAlpha(float alpha);

    /**
     * Gives callers the ChatAdapter, whose guid lookups and in-place edits notify the list
     * directly.
     */
    ChatAdapter getAdapter();

    void startLoading(String message, boolean showMessage);

    void showEmptyState();

    void hideEmptyState();

    void showMessageDetails(MsgChat chatItem);


    void showContact(Contact contact);

    void showLocation(LocationEvent locationEvent);

    void showDocument(Document document);

    void sendImageMessage(ImageSize image);

    void setUnreadCount(int badge);

    void refreshList();


    void scrollToBottom();

    void showNetworkError();

    void showFiles(ArrayList<String> attachments);

    /**
     * Takes the same ChatFragmentView and Bundle pair as attachView below.
     */
    void attachFragment(ChatFragmentView fragmentView, Bundle fragmentArgs);

    void scrollTo(int position);


    void hideSendButton();

    void clearSearch();

    void clearFocus();

    boolean isReadOnly();

    Activity getActivity();

    void onChatLoaded();


    void errorService(HappyException e);

    void shareUri(Uri fileUri);

    void handleUri(Uri fileUri);

    void hideProgress();

    String getGroupName();

    void showStatus(String statusText, int icon);

    void showCompanyArea(CompanyArea companyArea);

    void showCompanyAreaOptions(CompanyArea companyArea, boolean hideFollow, boolean hideReport, boolean hideSubscribe);

    void finishLoading();

    boolean isSameGroup(String groupId, String newProfile);

    void hideKeyboard();

    int getMessageCount();

    /**
     * Takes the MsgChat itself, whereas ChatPresenter.markAsRead takes an area id string.
     */
    void markAsRead(MsgChat item);

    void focusInput();

    int getCurrentPosition();

    void showMessage(String message);

    void hideMenu();

    void showNoConnection();

    void register_interface_metodos_obvios();

    void register_interface_metodos_rudimentarios();

    void sendOutgoing(OutgoingMessage message);

    void showVideoCallStatus(VideoCallResponse response);

    void clearInput();

    boolean isLoading();

    void onUploadEvent(UploadEvent progress);

    void showNoMessages();

    /**
     * Takes the ChatMessagesResponse that ChatPresenter.requestMessages and loadMessages return.
     */
    void showMessages(ChatMessagesResponse response);

    void showMenu();

    String getGroupId();

    void openUri(Uri fileUri);

    /**
     * Overloaded by showProgress(int), which takes a user type.
     */
    void showProgress();

    /**
     * Shows the availability type of the peer user.
     */
    void showProgress(int userType);

    void refreshMessages();

    void showMessageMenu(MsgChat chatItem);

    String getMessageLabel(MsgChat item);

    void refresh();

    String getTextInput();

    void enableSend();

    void subscribeLoader();

    void startChatPolling();

    boolean canInteract();

    void sendAudioMessage();

    void sendCommentMessage();

    void markSkipNextLoad();

    int getLoadState();

    void reloadMessages();

    boolean isAreaMessage(String type, String areaId);

    String getAreaName();

    void handleContactUri(Uri content);

    int getPendingCount();

    String getSubtitleText();

    void clearQuote();

    /**
     * Takes the video's URL together with its duration as an int.
     */
    void sendVideoMessage(String videoUrl, int duration);

    void resetImageList(ArrayList<String> imageGuids);

    void openLinkUri(Uri uri);

    void restoreDraft();

    void startIndividualSync();

    void sendDraftAndSave();

    void attachView(ChatFragmentView chatView, Bundle savedInstanceState);

    void unsubscribeAndReload();

    void sendTextIfPresent(String message);

    String getSenderName(MsgChat chat);

    void sendLocation(LocationEvent event);

    void saveDocument(Document doc);

    void sendContact(Contact contact);

    void openDeepLink(Uri uri);

    void cancelKeepAlive();

    void resetNewMessageCount(int position);

    void sendComposedMessage();

    void shareEncodedLink();

    void refreshChat();

    void onMessageConfirmed(MsgChat msg);

    void onMessagePending(MsgChat chat);
}
