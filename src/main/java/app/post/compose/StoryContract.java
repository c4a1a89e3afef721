/*
 * Declares what the story compose screen asks of its data side. That covers session data, draft
 * storage keyed by a draft key and a collaboration user key, cached statuses and link previews,
 * and category refresh. It also covers publishing a story. attachView hands in the StoryView that
 * later gets loading and result updates. StoryPresenter is the implementation shown here.
 */
package app.post.compose;

import app.view.SessionHolder;

import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;

import app.response.LinkPreview;
import app.response.UserProfile;

import java.util.ArrayList;

public interface StoryContract extends SessionHolder {

    /**
     * Returns a Draft stored under the current session, or null when no session or no draft
     * exists.
     */
    Draft loadDraft(String draftKey, String userKeyCollaboration);

    void saveDraft(Draft draft, String userKey, String draftKey, String userKeyCollaboration);

    void deleteDraft(String draftKey, String userKeyCollaboration);

    void saveDraftMessage(String message);

    UserProfile getSession();

    String getUserKey();

    ArrayList<Status> getStatusList();

    String getDraftKey();

    LinkPreview parseResponse(String response);

    void markTutorialShown();

    void refreshCategories();

    /**
     * Sends a new story built from all these fields; progress and results are reported to the
     * attached StoryView.
     */
    void publishStory(
            String status,
            String statusType,
            String area,
            int mcm,
            String typePublication,
            String category,
            ArrayList<String> devices,
            String privacy,
            DocumentItem story,
            String anonymous,
            int commentsEnabled,
            ArrayList<Mention> mentions,
            Poll poll,
            String sentLocation);

    void saveString(String value, String key);

    void attachView(StoryView storyView);
}
