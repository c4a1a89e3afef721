/*
 * Screen-side contract the feed presenter drives: loading and dialog state, error display, story
 * lists, counters, category menus and area changes. StoryPresenter calls part of it, mainly
 * finishLoading, errorService, showMessage, clearStories and the story display methods. It also
 * needs getActivity for dialogs and area lookup.
 */
package feed;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.HomeResponse;
import app.response.UserSession;

import fabmenu.FabMenuItem;

import java.util.ArrayList;

public interface StoryView {

    void notifyDataChanged();

    UserSession getUserData();

    void errorService(HappyException ex);

    /**
     * StoryPresenter calls this at the end of most callbacks, on success as well as on error.
     */
    void finishLoading();

    void showAlert(String message, String title);

    void onStoryChanged(Story story);

    /**
     * Receives the whole HomeResponse from the header load, while showStories receives only the
     * filtered wall from the detail load.
     */
    void showStoryList(HomeResponse stories);

    void clearStories();

    void showCoworkers(ArrayList<Coworker> coworkers);

    void showStoryDetail(Story story);

    void showMessage(String message);

    void showDocument(Document document);

    void showProgress();

    void hideDialog();

    void clearCache();

    /**
     * Told when a story's detail or reaction screen has closed.
     */
    void onDetailClosed();

    void onVoted(Story story, Vote vote);

    /**
     * Hosts the DocumentDialog and AreaSelector that StoryPresenter creates, so it must return a
     * usable activity when those paths run.
     */
    Activity getActivity();

    void showEmptyState();

    void hideEmptyState();

    void onStatsUpdated(int storyId, int likes, int comments);

    void onStoryItemUpdated(int position, Story story);

    void updateStoryAt(int position, Story story);

    void onStoryLiked(Story story);

    void onLoadComplete();

    void onStoryMoved(int position, Story story);

    void showStories(ArrayList<Story> stories);

    boolean isSelectionMode();

    void updateCounters(int pending, int planned, int success);

    void hideLoading();

    boolean hasCategories();

    ArrayList<FabMenuItem> buildCategoryItems(ArrayList<Category> categories);

    void onCategorySelected(Category category);

    void hideKeyboard();

    void onRequestFailed();

    void restoreState(Bundle savedInstanceState);

    /**
     * StoryPresenter passes an int read from the attachment request's extras.
     */
    void setLikeCount(int likes);

    ArrayList<Category> getCategories();

    /**
     * StoryPresenter passes its cleanBackstack flag as changeToolbar.
     */
    void updateArea(CompanyArea area, boolean changeToolbar);

    void onFinishRefresh();
}
