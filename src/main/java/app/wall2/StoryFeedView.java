/*
 * Declares what a feed screen must offer to the code that drives it. This covers navigation to
 * comments, profiles, story details, surveys, walls, search and login, and display of loaders,
 * refresh state, empty states, menus, share menus and delete dialogs. The interface holds no
 * state, so each behaviour comes from the implementing screen. Because it extends BaseView, an
 * implementation can also be passed wherever a BaseView is expected.
 */
package app.wall2;

import app.view.BaseView;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserProfile;
import app.response.UserSession;

import popup.PopupItem;

import feeditem.FeedItem;
import settings.AppSettings;

import java.util.ArrayList;

/**
 * Feed-level view contract, extending BaseView. It declares its own scrollToTop and errorService,
 * which have the same signatures as ones in StoryListView, so one class can implement both
 * interfaces.
 */
public interface StoryFeedView extends BaseView {

    void openComments(Story story, boolean isCommenting);

    void openProfile(String userId, String name, String lastName);

    void scrollToTop();

    void setAutoplay(AppSettings autoPlay);

    void stopRefreshing();

    void errorService(HappyException error);

    void addHeaderButton(UserProfile user);

    void showStoredUsers(ArrayList<UserSession> items);

    /**
     * The adapter type PostViewHolders comes from this same package, so a screen receives its list
     * adapter from outside rather than building it itself.
     */
    void setStoryAdapter(PostViewHolders adapter);

    void showMedia(ArrayList<FeedItem> items);

    void setButtonLoading(boolean isLoading);

    /**
     * The show flag decides whether the empty state is visible; msg and imageResource supply its
     * text and drawable resource.
     */
    void showEmptyState(boolean show, String msg, int imageResource);

    void showMenu(View anchor, ArrayList<PopupItem> options);

    void hideLoader();

    void setupList();

    void refreshProfile(String userId);

    /**
     * The recipient is passed as three separate strings (name, last name, id) rather than as a
     * profile object, together with the story id.
     */
    void showShareMenu(View anchor, String recName, String recLastName, String recId, String storyId, boolean isLike);

    void refreshOptionsMenu();

    void addShortcut(UserProfile profile);

    void showDeleteDialog(String action);

    void openLogin();

    void showLoader();

    void openSearch(String type);

    void closeIfProfile();

    void openStoryDetail(Story story, String name, boolean isPopUp);

    void openSurvey(Story story);

    void openWall(CompanyArea area);

    void openAddStoryWithCategory(Category category, CompanyArea area);

    void confirmDeleteDocument(Document document);

    void openReactions(Story mStory, boolean isFromAdmin);
}
