/*
 * Lists the operations a story screen calls on its presenter: cache reads and writes, session and
 * stored-user access, and id-keyed maps of categories and areas. It also covers network actions on
 * stories such as paging, liking, voting, commenting, hiding and deleting. StoryListPresenter
 * implements it, and attachView must come first so that action results have a screen to reach.
 */
package app.wall2;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;

import app.response.UserProfile;
import app.response.UserSession;

import settings.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

public interface StoryPresenterApi {

    String getCachedString(String key);

    void saveValue(String key, String value);

    void saveCacheKey(String key);

    ArrayList<UserSession> getStoredUsers();

    UserSession getUserData();

    /**
     * StoryListPresenter converts this int to a String id before the area lookup.
     */
    CompanyArea getGroup(int categoryId);

    AppSettings getCoworkerAvatar();

    UserProfile loadCachedDocument(String query);

    ArrayList<Story> getCachedStories(String categoryId);

    HashMap<Integer, Category> getCategoriesMap();

    HashMap<String, CompanyArea> getAreasMap();

    HashMap<String, Category> getMergedCategories();

    void attachView(StoryListView view);

    void loadStoriesPage(int page, boolean showLoading, String categoryId);

    void deleteStory(String query, boolean showLoading);

    void commentStory(String storyId, String text);

    void loadAreas();

    void openGroup(String areaId);

    void openDocument(Document document);

    void likeStory(Story story, boolean isLiking);

    void hideStory(String storyId);

    void voteStory(String storyId, Vote vote);

}
