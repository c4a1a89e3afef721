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

import feeditem.Comment2;
import settings.AppSettings;

import java.util.ArrayList;

/**
 * Feed-level view contract, extending BaseView. It declares its own scrollToTop, openDocument and
 * errorService, which have the same signatures as ones in StoryListView, so one class can
 * implement both interfaces.
 */
public interface StoryFeedView extends BaseView {

    void openDocumentById(String documentId);

    void showEmpty();

    void updateLike(Story story, boolean isAddingLike);

    void removeStory(Story story);

    void showComments(ArrayList<Comment2> documents);

    void showUsers(ArrayList<UserSession> users);

    void onClose();

    void openCategory(Category storyCategory, CompanyArea category);

    void bindHolder(PostViewHolders holder);

    void openComments(Story story, boolean isCommenting);

    void refreshStories(boolean showLoading);

    void openArea(String area);

    void clearFilter();

    /**
     * The View passed here is the one the popup is anchored to.
     */
    void showPopup(View image, ArrayList<PopupItem> urls);

    void openProfile(UserProfile profile);

    void updateProfile(UserProfile user);

    void openStory(Story story, String areaName, boolean comingFromNotifications);

    void openJournal(CompanyArea journalArea);

    void scrollToTop();

    void onStoryDeleted(String storyId);

    void setAutoplay(AppSettings autoPlay);

    /**
     * The first argument is the View the options are anchored to.
     */
    void showOptions(View checkBox, String comment, String storyId, String areaId, String token, boolean showFooterDelete);

    void stopRefreshing();

    void openDocument(Document document);

    /**
     * The first parameter is a boolean named areaId; callers should follow the type, not the name.
     */
    void updateDocument(boolean areaId, String documentId, int position);

    void errorService(HappyException error);

    void share(String pdfLink, String image, String message);

    void onLoadFinished();

    void addHeaderButton(UserProfile user);

    void showValreZo(ArrayList<UserSession> items);

    void setStoryAdapter(PostViewHolders adapter);

    void showMedia(ArrayList<Comment2> items);

    void setButtonLoading(boolean isLoading);

    void showEmptyState(boolean show, String msg, int imageResource);

    void showMenu(View anchor, ArrayList<PopupItem> options);

    void hideLoader();

    void setupList();

    void refreshProfile(String userId);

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
