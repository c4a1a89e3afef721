/*
 * Implements the comment model over a SecureCacheDatabase and the current UserSession, and
 * receives the network callbacks for reactions and published comments. Drafts are stored as Gson
 * JSON under keys built from the session id, story id and comment id. Reactions are returned from
 * cache at once while a refresh request is sent, and the fresh JSON replaces the cache only when
 * it differs. Publishing builds a URL and sends it through CommentLoader; on success the matching
 * draft is deleted before the comment reaches the presenter. setPresenter should run before any
 * request starts, because the callbacks report to it.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.remote.calls.CommentLoader;
import app.remote.calls.ReactionsRequest;
import app.selection.AreaSelectionListener;
import app.selection.AreaSelector;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.UrlBuilder;

import java.util.ArrayList;

import com.google.gson.Gson;

public class CommentModelImpl implements CommentModel,
    AreaSelectionListener,
    ReactionsRequest.ReactionsCallback,
    CommentLoader.CommentCallback {

  /**
   * Shared instance from SecureCacheDatabase.getInstance; holds the draft JSON and the cached
   * reaction JSON.
   */
  private final SecureCacheDatabase storage;
  /**
   * Used for the session and device info. getCompanyArea casts it to Activity, so it must be an
   * Activity whenever a post has a non-zero group id.
   */
  private final Context context;

  /**
   * Null until setPresenter is called.
   */
  private CommentPresenter presenter;

  public CommentModelImpl(Context context) {
    this.context = context;
    this.storage = SecureCacheDatabase.getInstance(context);
  }

  // <editor-fold defaultstate="collapsed" desc="Reactions">

  @Override
  public void onReactionsLoaded(ArrayList<Reaction> response, Bundle params, String json) {
    // only update when the response differs from the cached one
    if (json == null || json.equals(params.getString("cache"))) {
      return;
    }
    // Reaching this line means the server JSON differs from the string getCachedReactions put
    // under "cache", or nothing was cached (equals(null) is false), so the presenter gets the new
    // list.
    this.presenter.setReactions(response);

    UserSession userData = getUserData();
    if (userData != null) {
      // Same key that getCachedReactions reads (profile id plus session id), so the next read
      // returns this list.
      String key = CacheKeys.getReactionsKey(
          userData.getProfile().getId(),
          userData.getId());
      this.storage.storeValue(key, json);
    }
  }

  /**
   * A failed refresh does nothing here, so the cached list already returned stays in use.
   */
  @Override
  public void onReactionsFailed(HappyException e) {
  }

  // </editor-fold>

  @Override
  public Draft getDraft(String storyId, String commentId) {
    UserSession userData = getUserData();
    if (userData == null) return null;

    // saveDraft, getDraft and deleteDraft must build this key the same way; the presenter passes
    // its parent comment id as commentId.
    String key = CacheKeys.getDraftKey(userData.getId(), storyId, commentId);
    String json = this.storage.readValue(key);
    Gson mapper = new Gson();
    // Gson's fromJson returns null for a null string, so a missing record gives a null draft.
    return mapper.fromJson(json, Draft.class);
  }

  @Override
  public void deleteDraft(String storyId, String commentId) {
    UserSession userData = getUserData();
    if (userData == null) return;

    String key = CacheKeys.getDraftKey(userData.getId(), storyId, commentId);
    this.storage.deleteRecord(key);
  }

  @Override
  public boolean isBirthdayShown() {
    // Only the presence of the "birthday_id" key matters, not its value.
    return this.storage.hasKey("birthday_id");
  }

  @Override
  public void failureCall(HappyException e) {
    // Stops the loading indicator before showing the error; both steps are skipped when no
    // presenter is set.
    if (presenter != null) {
      presenter.finishLoading();
      presenter.errorService(e);
    }
  }

  @Override
  public void saveDraft(Draft draft, String storyId, String commentId) {
    UserSession userData = getUserData();
    if (userData == null) return;

    String key = CacheKeys.getDraftKey(userData.getId(), storyId, commentId);
    Gson mapper = new Gson();
    String json = mapper.toJson(draft);
    this.storage.storeValue(key, json);
  }

  @Override
  public UserSession getUserData() {
    // Fetched fresh on each call; every method here that reads it treats null as having no user
    // and returns early or returns an empty or null result.
    return UserSession.getInstance(context);
  }

  // <editor-fold defaultstate="collapsed" desc="Retrieve Data">

  @Override
  public ArrayList<Reaction> getCachedReactions() {
    // Starts empty so a missing session still gets a list back rather than null.
    ArrayList<Reaction> reactions = new ArrayList<>();
    UserSession userData = getUserData();
    if (userData == null) return reactions;

    String key = CacheKeys.getReactionsKey(
        userData.getProfile().getId(),
        userData.getId());
    String data = this.storage.readValue(key);
    if (data != null) {
      try {
        reactions = ResponseParser.parseReactionList(data);
      } catch (HappyException e) {
        // ignore cached response
      }
    }

    // The refresh is sent even when the cache parsed. The raw cached string, possibly null,
    // travels in params under "cache" so onReactionsLoaded can compare it with the reply. A newer
    // list reaches the presenter only through that callback.
    String url = UrlBuilder.buildReactionsUrl(
        userData.getRole(),
        DeviceInfo.getDeviceId(context),
        DeviceInfo.getAppVersion(context)
    );
    Bundle params = new Bundle();
    params.putString("cache", data);
    ReactionsRequest.fetchReactions(url, params, this);

    return reactions;
  }

  @Override
  public CompanyArea getCompanyArea(Story post) {
    CompanyArea area;
    // A group id of 0 takes the network area from AppUtils and needs no session.
    if (post.getGroupId() == 0) {
      area = AppUtils.createNetworkArea();
    } else {
      UserSession userData = getUserData();
      if (userData != null) {
        // This model is the selector's listener, so onAreaSelected can later push an area to the
        // presenter.
        AreaSelector selector = new AreaSelector((Activity) context, userData, this);
        area = selector.loadAreaByType(post.getGroupId());
        // When the selector finds no area, the profile's group for the post's category type is
        // used; with no session the result is null.
        if (area == null) {
          area = userData.getProfile()
              .getGroupByCategoryType(post.getCategoryType());
        }
      } else area = null;
    }
    return area;
  }

  @Override
  public Category getCategory(String id, int type) {
    UserSession session = getUserData();
    if (session == null) return null;

    Category category;
    // For example, getCategory("0", 3) returns getCategoryByType(3), while any other id is looked
    // up with getCategoryById.
    if ("0".equals(id)) {
      category = session.getProfile().getCategoryByType(type);
    } else {
      category = session.getProfile().getCategoryById(id);
    }
    return category;
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Publish Comment">

  @Override
  public void publishComment(String commentId, String storyId, String reactionId,
      String postText, ArrayList<Mention> mentions, String parentCommentId,
      Boolean isEvent, int eventId, ArrayList<String> fileIds, String sourceLink) {
    UserSession userData = getUserData();
    if (userData == null) return;

    // Every comment field, plus the device id and the app version, goes into the request URL.
    String url = UrlBuilder.buildPublishCommentUrl(
        userData.getRole(),
        commentId,
        storyId,
        reactionId,
        postText,
        mentions,
        parentCommentId,
        isEvent,
        eventId,
        fileIds,
        sourceLink,
        DeviceInfo.getDeviceId(context),
        DeviceInfo.getAppVersion(context)
    );
    // The input is cleared as soon as the request is built, before any reply arrives.
    if (presenter != null) {
      presenter.clearInput();
    }
    // postId and parent_id travel with the request so onCommentLoaded can delete the draft saved
    // under the same story and parent comment.
    Bundle params = new Bundle();
    params.putString("postId", storyId);
    params.putString("parent_id", parentCommentId);
    CommentLoader.loadComment(url, params, this);
  }

  @Override
  public void onCommentLoaded(Comment response, Bundle params, String json) {
    // Deleting the draft and updating the screen both need a presenter; without one the reply is
    // dropped.
    if (presenter != null) {
      this.deleteDraft(params.getString("postId"), params.getString("parent_id"));
      presenter.onCommentUpdated(response);
    }
  }

  @Override
  public void onCoworkerSelected(CompanyArea companyArea, boolean smsEnabled, Coworker coworker) {

  }

  @Override
  public void onAreaSelected(CompanyArea area, boolean smsEnabled,
      boolean readOnly, boolean hideHappyCast) {
    // A null area is ignored, so the presenter keeps its previous area.
    if (presenter != null && area != null) {
      presenter.onAreaChanged(area);
    }
  }

  // </editor-fold>

  @Override
  public void setPresenter(CommentPresenter commentPresenter) {
    this.presenter = commentPresenter;
  }

  @Override
  public void onError(HappyException e) {
    // Comment load errors take the same path as failureCall.
    failureCall(e);
  }
}
