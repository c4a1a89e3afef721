/*
 * Lists the UI operations the feed presenter drives: loading state, error display, pages,
 * comments, areas, positions and scrolling. It also provides getActivity, which FeedPresenter uses
 * to open area selectors and document dialogs. In FeedPresenter a callback usually calls
 * finishLoading and then one of the show methods.
 */
package app.feed2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CommentsPage;
import app.response.PostComments;

import settings.AppSettings;

/**
 * View contract for the feed presenter.
 */
public interface FeedView {

    void showToast(String message);

    void showProgress();

    void showVoteResult(Vote vote);

    void setRefreshing(boolean active);

    void showCount(int total);

    void showSaveSuccess();

    Story getStory();

    void showEmptyList();

    Activity getActivity();

    void showComment(Comment result);

    void refreshContent();

    void showError(HappyException exception);

    void showPagination();

    void showRetry();

    void showArea(CompanyArea area, boolean needsRefresh, boolean autoOpenPanel);

    String getSearchText();

    void showLoadedItems();

    void showPosition(int position);

    void showDetailsPanel();

    void start();

    /**
     * Receives normalized text that FeedPresenter shows when a request starts, and once when
     * getCachedPage finds a cached page.
     */
    void showMessageText(String text);

    void showNoData();

    void showDocument(Document doc);

    AppSettings getImageLoader();

    void restoreState(Bundle savedInstanceState);

    void resetState();

    void showLink(String link);

    void attachHeader(View headerView);

    void showEnd();

    void showNoMore();

    void showHint(String hint);

    boolean canEdit(String idPost, String type, int idStep);

    void scrollToTop();

    void hideLoading();

    void showReloaded();

    void showCommentEditor(Comment comment);

    void showMenu();

    void showFooter();

    void showPage(PostComments posts);

    void showReaction(Reaction reactionResponse, String value);

    void showEmptyState();

    void showTab(int mediaPost);

    void showFilter(CommentsPage result);

    /**
     * FeedPresenter sends failures here, after finishLoading in every case except
     * onServiceFailureReport.
     */
    void errorService(HappyException exception);

    void finishLoading();
}
