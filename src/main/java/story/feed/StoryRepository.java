/*
 * Data source for the story feed. The presenter reads cached stories, categories, company areas,
 * settings and session data synchronously in its constructor. It then calls requestPage for the
 * same page with varying sizes and hears back through the StoryListView given to attachView. The
 * remaining methods store votes, reactions, keys and documents.
 */
package story.feed;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;

import app.response.UserSession;

import settings.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

public interface StoryRepository {

    /**
     * Called first, in the presenter's constructor, before any other repository method.
     */
    void attachView(StoryListView view);

    HashMap<Integer, Category> getCategoriesById();

    UserSession getUserData();

    AppSettings getSettings();

    String getSecurityCode();

    void sendReaction(String id, int i, int position);

    void sendVote(String id, String value);

    String getChatToken();

    HashMap<String, CompanyArea> getCompanyAreas();

    void saveShareKey(String shareKey);

    void saveVote(String id, Vote vote);

    HashMap<String, Category> getCategoriesByName();

    String getLinkPreviewJson(String link);

    ArrayList<Story> getStories(int currentPage);

    /**
     * shouldLoad is passed as true only when nothing cached could be shown, or when the load-more
     * footer is clicked.
     */
    void requestPage(int pageToLoad, int currentPageSize, boolean shouldLoad);

    void saveDocument(Document doc);

    void updateStoryFlag(Story story, boolean isReacted);
}
