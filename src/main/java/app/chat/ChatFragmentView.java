/*
 * Declares what a chat screen built on a Fragment must offer to the code that drives it. This
 * covers showing dialogs, popups, progress and errors, reading the input, mentions and clipboard,
 * and filling the list through a ChatAdapter or a FeedItem list. It extends BaseView and holds no
 * state or logic of its own; the Fragment behind it is reached through getHostFragment or
 * asFragment.
 */
package app.chat;

import app.view.BaseView;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import feeditem.FeedItem;
import settings.AppSettings;
import popup.PopupItem;

public interface ChatFragmentView extends BaseView {

    void showProgressBar();

    void setHint(String input);

    void showSnackbar();

    void showDocumentPreview(Document attachment);

    void applySettings(AppSettings userSettings);

    void onMessageClick(MsgChat item);

    void onMessageRemoved(MsgChat item);

    void setInputAlpha(float alpha);

    void onMessageLongClick(MsgChat item);

    void showAlert(String name, String number);

    void hideSearch();

    void dismissLoading();

    void bindAdapter(ChatAdapter adapter);

    void onLoadComplete();

    void showAttachments(ArrayList<Uri> attachments);

    void showCounter(int count);

    /**
     * Exposes the ClipboardManager to callers, so they do not need their own Context to reach it.
     */
    ClipboardManager getClipboard();

    void onRefresh();

    void closeKeyboard();

    void clearInputFocus();

    void setBadge(int count);

    void showUnread(int unread);

    /**
     * text is the dialog message; msgChat and share are passed back to the presenter when the user
     * confirms.
     */
    void showDeleteMessageDialog(String text, MsgChat msgChat, boolean share);

    void setAdapter(ChatAdapter adapter);

    /**
     * Takes the same FeedItem list type that ChatAdapter holds.
     */
    void updateItems(ArrayList<FeedItem> messages);

    ArrayList<Mention> getMentions();

    void showConfirmDialog(String title, String content, String action);

    /**
     * Unlike showConfirmDialog, which takes only strings, this takes the listener that runs for
     * the dialog's action.
     */
    void showDialogWithAction(String title, String content, DialogInterface.OnClickListener action);

    void scrollToEnd();

    String getInputText();

    Fragment getHostFragment();

    void showCompanyDetails(CompanyArea companyArea);

    void showMessage(String message);

    void showTitleText(String title);

    void reload();

    /**
     * Takes the items to list and the view the popup is anchored to, the same pair showMentions
     * takes.
     */
    void showPopup(ArrayList<PopupItem> items, View anchor);

    void showGroupHeader(String groupLabel);

    /**
     * Receives a HappyException, the same type ChatView.errorService takes.
     */
    void errorService(HappyException e);

    void showCoworker(Coworker coworker);

    void showPickedUris(ArrayList<Uri> filesPicked);

    void setEnabledState(boolean enabled);

    void restoreDraft(Draft savedDraft);

    /**
     * Has the same signature as Fragment.isAdded, so a Fragment subclass already satisfies it
     * through the inherited method.
     */
    boolean isAdded();

    boolean isInputEnabled();

    void showEmptyState();

    boolean isAtBottom();

    void startVideoCall(String chatUrl, String toId, String toName);

    void loadDraft();

    void showMentions(ArrayList<PopupItem> popupItems, View anchor);

    void openProfile(Coworker coworker);

    void scrollToPosition(int position);

    String getCommentText();

    void setComment(String comment);

    void clearComment();

    void showQuotedMessage(MsgChat msgChat);

    void clearQuotedMessage();

    void shareMessage(MsgChat msgChat);

    void showChatMessage(MsgChat chat);

    Fragment asFragment();

    void setupViews();

    void setUnreadCount(int unreadCount);

    void openUrl(String url);

    void showList();

    void onSettingsChanged();

    void setAvailability(int currentState);

    void setProgressMessage(String message);

    void showProgressDialog();

    void onLoadFailed();

    void onCancel();

    void showKeyboard();

    void refreshVideoButton();
}
