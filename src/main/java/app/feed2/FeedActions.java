/*
 * Declares the operations the feed screen calls on its presenter: reads of locally stored per-user
 * data such as drafts, cached pages and settings, and requests that start server calls whose
 * results come back later through FeedView. In FeedPresenter the request methods return nothing,
 * build a URL from the current session and hand it to a loader, while the load and get methods
 * answer directly from storage. attachView should be called before any request so that results
 * have somewhere to go.
 */
package app.feed2;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;

import app.response.CompanyAreaGroups;
import app.response.LinkPreview;
import app.response.PostComments;
import app.response.UserSession;

import settings.AppSettings;

import java.util.ArrayList;

/**
 * Actions the view can trigger on the presenter.
 */
public interface FeedActions {

    String getStoredValue();

    void saveSessionId(String sessionId);

    String getBannerUrl();

    /**
     * In FeedPresenter this stays true until a false value has been saved through
     * saveSyncPreference.
     */
    boolean isAutoRefreshEnabled();

    void clearCachedPage(String feedType);

    void requestCommentList(String feedId, boolean update, int offset);

    void requestNewPost(int feedType, Integer sticky, Integer groups, boolean update,
                        String category, String area, String info);

    CompanyAreaGroups loadCachedSettings();

    AppSettings getImageLoader();

    void removeDraft(String feedType);

    void saveSyncPreference(boolean autoRefresh);

    UserSession getUserData();

    /**
     * In FeedPresenter this returns whatever is cached for the page right away and also starts a
     * network refresh, whose fresh data arrives later through FeedView.showPage.
     */
    PostComments getCachedPage(String feedType, int offset, int limit, boolean update,
                               String area, String info);

    void saveRefreshTime(String feedType);

    Draft loadDraft(String feedType);

    void requestFollowers(String userId, Boolean update, int offset);

    void saveDraft(Draft draft, String feedType);

    void requestPostDetail(String postId);

    void requestPagedList(String feedType, String offset);

    /**
     * FeedPresenter keeps only the latest view, and most of its callbacks do nothing while no view
     * is attached.
     */
    void attachView(FeedView view);

    void openDocument(Document document);

    void requestWallPage(String feedType, Boolean update, int offset);

    void sendVote(Vote vote, String postId);

    void requestRating(int feedId, int commentId, int value);

    void requestStoryLike(Story story, boolean isLike);

    void requestReactions(int id, int offset, boolean update);

    LinkPreview loadUserProfile(String userId);

    void requestLikeList(String feedId);

    CompanyArea loadCompanyArea(int areaId, boolean allowCreate, boolean canDelete, boolean canPost);

    void requestRemoveReaction(String feedId, int commentId, int reactionId);

    CompanyArea getArea(int areaId, int feedType);

    String getSessionId();

    void saveNoticeShown();

    void saveCachedValue(String data, String cacheKey);

    void requestCommentSend(String feedId, int commentId, String text, int offset);

    void requestSendComment(String storyId, String commentId, String body, ArrayList<Mention> mentions,
                            Boolean isPrivate, int offset, ArrayList<String> files, ArrayList<String> images);

    boolean isFileSupported(String fileName);

    void requestSendReaction(String feedId, int commentId, int reactionType, int userFeedId, int type,
                             boolean comment);

    void requestSubscribe(String feedId, String userId, boolean doneAction);

    boolean isCacheValid();
}
