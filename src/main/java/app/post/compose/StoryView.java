/*
 * Declares the compose screen operations that StoryPresenter and related code drive. These include
 * reading the chosen status, author, anonymity, comment, poll and attachment state, filling the
 * form from a draft or story, and showing messages. StoryPresenter calls startLoading before
 * publishing, then setStory or clearStory on success, or finishLoading followed by errorService on
 * failure.
 */
package app.post.compose;

import android.content.Intent;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.MentionHelper;

import java.util.ArrayList;

public interface StoryView {
    void hideKeyboard();

    ArrayList<AreaCategory> getMentionsList();

    Status getStatus();
    AreaCategory getSelectedUser();

    void setAuthorName(String authorName);
    void setPair(String area, String category);
    void setEnabled(boolean enabled);
    void setMentions(ArrayList<Mention> mentionsList);
    void startActivityForIntent(Intent intent);
    void showSendButton();

    boolean isAnonymous();
    void hideAddPhoto();

    void setAnonymous(boolean visible);
    void showAddPhoto();
    boolean isCommentEnabled();
    void showMessage(String message);

    void setSelectedUser(AreaCategory selectedUser);
    void clearInput();

    MentionHelper getAddPhotoView();

    void setEditable();
    Story getStory();
    boolean hasAttachments();
    void setStory(Story story);
    void refreshView();
    int getStoryType();
    /**
     * Shows a loading state with the given text; StoryPresenter passes false as isStory.
     */
    void startLoading(String text, boolean isStory);
    String getGroupId();
    void setDraft(Draft draft);
    void setPoll(Poll poll);
    void showStatus(Status publication);
    Poll getPoll();
    void clearPoll();
    void finishLoading();
    void errorService(HappyException e);
    /**
     * Called when a load reports success but returns no story.
     */
    void clearStory();
    boolean isPollEnabled();
    boolean isEditMode();

}
