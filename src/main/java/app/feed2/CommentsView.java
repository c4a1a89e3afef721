/*
 * Declares what a screen showing a story and its comments must offer to the code driving it. That
 * covers list and refresh control, the comment input with its mentions and attachments, navigation
 * through Bundles, and many kinds of dialogs and popups. The driver is attached through
 * setPresenter or setAdapter, both typed as FeedAdapter. Dialog answers come back through
 * DialogInterface.OnClickListener callbacks or the nested SubscriptionListener. Query methods such
 * as isActive, hasPendingUpload and getAttachedFiles let the caller read the screen's current
 * state.
 */
package app.feed2;

import app.view.BaseView;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import popup.PopupItem;
import app.response.PostComments;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import filter.FilterOptions;

import feeditem.FeedItem;

import java.util.ArrayList;

public interface CommentsView extends BaseView {

    boolean canShare();
    boolean hasPermission();

    void setCommentText(String text);
    void setRefreshing(boolean refreshing, boolean updatingList);
    void updateFilter(FilterOptions.CommentFilter filter, boolean updateMenu);
    boolean isFavourite();

    void scrollToBottom();
    void clearCommentText();
    void clearFocus();
    void notifyDataChanged();
    void refreshComments();
    void setProgress(int percent);
    void scrollToTop();

    String getStoryId();
    void prepare();

    String getCommentText();
    void showEditor();
    void openEditor(Bundle args);
    /**
     * Takes the launch extras and a request code rather than an Intent; result data comes back
     * through onActivityResultData as a Bundle.
     */
    void startActivityForResult(Bundle extras, int requestCode);

    void openScreen(Bundle args);

    void openDetail(Bundle args);

    /**
     * setPresenter and setAdapter both take a FeedAdapter, so the same object type serves as
     * presenter and list adapter.
     */
    void setPresenter(FeedAdapter presenter);

    void closeScreen();

    /**
     * Saved state and arguments move in and out as Bundles.
     */
    void restoreInstance(Bundle instanceState);
    void saveState(Bundle outState);
    void restoreArguments(Bundle arguments);
    void onActivityResultData(Bundle data);
    void navigateTo(Bundle args);
    void presentScreen(Bundle args);

    void showError(String errorMessage);
    void showWarning(String warningMessage, String title);
    void showConfirm(String message, String title);
    /**
     * The dialog methods differ in the callbacks they take: one accept listener, a left and right
     * pair, or accept and decline plus a title. showWarning and showConfirm take none.
     */
    void showDialog(String content, String title, DialogInterface.OnClickListener accept);
    void showChoice(String message, DialogInterface.OnClickListener leftCallback, DialogInterface.OnClickListener rightCallback);
    void showQuestion(String questionMessage, DialogInterface.OnClickListener acceptCallBack, DialogInterface.OnClickListener declineCallback, String title);
    void dismissDialog();
    void showReactions(ArrayList<FeedItem> reactions);
    void showReaction(Reaction reaction);
    void showUrl(String url);
    void showCoworker(Coworker user);
    void showCompanyArea(CompanyArea space);
    void showStory(Story story);
    void openStory(Story story);
    void openDocument(Document document);
    /**
     * Opens the reaction popup at anchor for one comment, given its text, id, image and current
     * reaction id.
     */
    void showReactionPopup(View anchor, String comment, String commentId, String image, String reactionId);
    void showKeyboard();
    void hideKeyboard();

    void showToast(String message);
    /**
     * Overloaded: this one takes a title, the one below does not.
     */
    void showMessage(String message, String title);
    /**
     * A progress or status text without a title, shown while a request runs.
     */
    void showMessage(String message);
    void showCount(int total);

    void showLink(String link);
    void scrollLinks(ArrayList<PopupItem> list, View anchor);
    void showAttachment(PostComments attachment);

    void showMentions(ArrayList<Mention> mentions);
    void clearMentions();
    void errorService(HappyException exception);
    ArrayList<String> getMentionIds();
    ArrayList<Mention> getSelectedMentions();
    Reaction getSelectedReaction();
    void showMenu();
    void clearSelection();
    void showRetry();
    void hideLoading();
    void showLoading();
    void showEmptyState();
    void showLoadingMore();
    Lifecycle getLifecycle();

    /**
     * Answer of the subscription dialog.
     */
    interface SubscriptionListener {
        /**
         * Passed to showSubscriptionDialog; receives true to subscribe and false otherwise.
         */
        void onSubscriptionChosen(boolean subscribe);
    }

    void hideLoader();

    void updateHeader();

    void setAdapter(FeedAdapter adapter);

    void showItems(ArrayList<FeedItem> items);

    void showLinkTip(String tip);

    void startCommentEditor(Bundle args);

    void showConfirmAttendance();

    void showConfirmAttendanceLimit(String description);

    void hideCommentBox();

    /**
     * Takes separate flags for commenting and for reacting.
     */
    void showCommentBox(boolean canComment, boolean canReact);

    void openPublicationEditor(Bundle args);

    void openEventEditor(Bundle args);

    void showConfirmDialog(String title, String description, DialogInterface.OnClickListener accept);

    void openReactions(Bundle args, int option);

    /**
     * The last name comes before the first name in the parameters.
     */
    void showAuthor(String lastName, String firstName);

    void openSearch(Bundle args);

    void clearCommentInput();

    void showBoardNotice();

    /**
     * The story could not be loaded; data is what is known of it, or null.
     */
    void showLoadError(PostComments data);

    void onRetrying();

    void showGroupDeleted(String title, String message);

    void showPopupOptions(ArrayList<PopupItem> options, View anchor);

    void showProgress();

    void openStoryList(Bundle args);

    void openAreaScreen(Bundle args);

    void openInvitations(Bundle args);

    void openEventAttendees(Bundle args);

    void initToolbar();

    void setSessionId(String sessionId);

    void initList();

    void resetCommentBox();

    void openFeedOptions(Bundle args);

    void showSubscriptionDialog(SubscriptionListener listener, boolean canRefresh);

    ArrayList<Mention> getMentions();

    /**
     * Like showAttendanceDialog, with an extra current value passed to the dialog.
     */
    void showChangeAttendanceDialog(String title, DialogInterface.OnClickListener yes,
                                    DialogInterface.OnClickListener no, String current);

    void showAttendanceDialog(String title, DialogInterface.OnClickListener yes,
                              DialogInterface.OnClickListener no);

    /**
     * Whether the screen is still shown.
     */
    boolean isActive();

    void close();

    /**
     * Upload-state queries. getAttachedFiles and getAttachedImages return the current attachments
     * as lists of strings.
     */
    boolean hasPendingUpload();

    boolean isUploadingVideo();

    ArrayList<String> getAttachedFiles();

    ArrayList<String> getAttachedImages();

    /**
     * The comment-level dialogs take a comment id, while showDeleteDialog and showDisableDialog
     * take no arguments.
     */
    void showDeleteCommentDialog(String commentId, String description);

    void showDisableCommentDialog(String commentId);

    void showDeleteDialog();

    void showDisableDialog();

    void showCancelEventDialog(String title, String description);

    void openQrReader();

    void showMuteDialog();

    void showSubscribeDialog();

    void onUserHidden();

    void showShareOptions();

    void openStoryInfo(Story story);

    void openReaders(Story story);
}
