/*
 * Declares the operations a story feed screen offers on top of BaseView: showing categories,
 * stories, documents, comments, reactions, attachments and popups; switching refresh, loading and
 * empty states; and reporting a HappyException. Story, Category, Document and CompanyArea values
 * go in as bean objects, and list-style content goes in as ArrayList.
 */
package feed;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.ActionItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.feed.StoryFeedAdapter;
import app.response.UserSession;
import app.view.BaseView;
import settings.AppSettings;
import popup.PopupItem;
import feeditem.FeedItem;
import ui.tiles.MetricGridView;

import java.util.ArrayList;

/**
 * Only abstract signatures appear here, so any ordering between calls such as showLoading,
 * hideProgress and onLoadFinished is left to callers and implementations.
 */
public interface StoryFeedView extends BaseView {
    void showCategories(ArrayList<Category> categories);

    void setRefreshing(boolean refreshing);

    void shareStory(Story story, String title, String publication);

    void openStory(Story story);

    void showDocument(Document document);

    void showSurvey(AppSettings settings);


    void showAlert(String title, String content);

    /**
     * Like and dislike come as two separate boolean arguments rather than one combined value.
     */
    void updateStory(Story story, boolean like, boolean dislike);

    void openGeneralSearch(String title, String message);

    void showEmptyState();

    void bookmarkStory(Story story);

    void showMessage(String message);

    void onRefreshRequested();

    void selectCategory(Category category);

    void showReactions(ArrayList<MetricGridView.TileItem> reactions, int position);

    void hideProgress();

    void showHelpMessage(String message);


    void updateStoryStatus(Story story, String status, boolean isPublic);

    void showLoading();

    void errorService(HappyException error);

    void openLink(String link);


    void showStoryLikes(Story story, ArrayList<ActionItem> items);


    void setUnreadCount(int count);

    void showCompanyArea(CompanyArea companyArea);

    void showAttachmentDialog(String message, String url, String type);

    /**
     * Takes an Android View together with the popup items.
     */
    void showAttachments(ArrayList<PopupItem> attachments, View view);


    void removeStory(Story story);

    /**
     * The card, story and other identifiers are all passed as plain Strings.
     */
    void showPopup(View view, String type, String idCard, String idStory, String safe);


    void showComments(ArrayList<FeedItem> comments);

    void showUser(StoryFeedAdapter adapter);

    void setPresenter(UserSession user);

    void onLoadFinished();

    void showStoryComments(Story story, ArrayList<ActionItem> items);

    void showStoryItems(Story story, ArrayList<ActionItem> items);

    /**
     * The refresh argument is a String, while refreshEmptyState is a separate boolean.
     */
    void showStoryReaction(Story story, String refresh, boolean refreshEmptyState);
}
