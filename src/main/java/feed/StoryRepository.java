/*
 * Data-side contract for the feed screen. It covers user and session lookups, area and category
 * maps, cache-first story loading, and network actions such as votes, comments, likes, statistics
 * and banner visits. In StoryPresenter, lookups return synchronously and network results are
 * pushed later to the StoryView given through setView.
 */
package feed;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;

import app.response.HomeResponse;
import app.response.LinkPreview;
import app.response.UserSession;

import settings.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

public interface StoryRepository {

    UserSession getUserData();

    String getUserName();

    boolean hasPendingSync(String areaId);

    HashMap<String, CompanyArea> getAreasMap();

    CompanyArea getFirstArea();

    /**
     * In StoryPresenter, both loaders return the cached page immediately, as an empty wall when
     * nothing parses, and update the page field read by getPage.
     */
    HomeResponse loadStories(String areaId, String filter, int page, boolean refresh,
            boolean firstCall);

    HomeResponse loadMoreStories(String areaId, String filter, int page, boolean refresh,
            boolean firstCall);

    void clearCache();

    int getPage();

    boolean isDocumentSupported(String extension);

    void requestBanners();

    /**
     * Call this before starting requests whose results should reach the screen.
     */
    void setView(StoryView view);

    void openBanner(Banner banner);

    ArrayList<Banner> filterBanners(ArrayList<Banner> banners);

    void requestComments(String id, String text, boolean anonymous, boolean dummy);

    /**
     * Data comes first and the key second.
     */
    void cacheValue(String data, String key);

    void requestStatistics(int id, int likes, int comments);

    void downloadDocument(Document document);

    void sendVote(String id, Vote vote);

    boolean isInteractiveEnabled();

    void saveSelectedArea(String zeroId);

    HashMap<String, Category> getCategoriesMap();

    void requestStoriesPage(String storyId, int pageNumber, int storiesPage);

    CompanyArea selectArea(int areaId);

    /**
     * Rewrites a cached page for this area and filter with one nested field removed.
     */
    void removeCachedField(String areaId, String filter);

    void likeStory(Story story, boolean liked);

    LinkPreview getCachedStory(String key);

    boolean needsBatteryExemption();

    AppSettings getSettings();

    boolean shouldShowTutorial();
}
