/*
 * Contract for the comment screen's data layer. It covers drafts keyed by story and comment id,
 * cached reactions, area and category lookup, and publishing a comment. Results go back to the
 * presenter given through setPresenter.
 */
package app.comment;

import app.response.UserSession;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;

public interface CommentModel {

    /**
     * Returns null when there is no session or no stored draft.
     */
    Draft getDraft(String storyId, String commentId);

    void deleteDraft(String storyId, String commentId);

    boolean isBirthdayShown();

    UserSession getUserData();

    void saveDraft(Draft draft, String storyId, String commentId);

    // <editor-fold defaultstate="collapsed" desc="Retrieve Data">

    ArrayList<Reaction> getCachedReactions();

    CompanyArea getCompanyArea(Story post);

    /**
     * In CommentModelImpl an id of "0" picks the profile category by type instead of by id.
     */
    Category getCategory(String id, int type);

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Publish Comment">

    void publishComment(String commentId, String storyId, String reactionId, String postText,
        ArrayList<Mention> mentions, String parentCommentId, Boolean isEvent, int eventId,
        ArrayList<String> fileIds, String sourceLink);

    // </editor-fold>

    void setPresenter(CommentPresenter commentPresenter);
}
