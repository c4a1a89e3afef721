package app.post.compose;

import android.content.Intent;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util.MentionHelper;

/**
 * What the post editor screen asks of its presenter: the post being written (text, poll,
 * mentions, status, author) and the screen states the presenter drives.
 */
public interface PostPresenterContract {
    void clearStory();

    void hideKeyboard();

    void showStatus(Status status);

    boolean isAnonymous();

    void hideProgress();

    boolean hasAttachments();

    void startActivityForIntent(Intent intent);

    void errorService(HappyException ex);

    Poll getPoll();

    void refreshView();

    void setDraft(Draft draft);

    void showPhotoPicker();

    void hideAddPhoto();

    void showTitle(String text);

    void clearPoll();

    void setEnabled(boolean other);

    int getStoryType();

    void setStory(Story story);

    void clearInput();

    void setCheckable(boolean other);

    void setSelectedUser(AreaCategory areaCategory);

    boolean isPollEnabled();

    boolean isEditable();

    boolean isCommentEnabled();

    void showMessage(String description);

    Status getStatus();

    void finishLoading();

    String getGroupId();

    AreaCategory getSelectedUser();

    void setMentions(ArrayList<Mention> result);

    Story getStory();

    void showPair(String tag, String title);

    ArrayList<AreaCategory> getMentionsList();

    void setPoll(Poll newPoll);

    void showSendButton();

    void startLoading(String description, boolean finish);

    MentionHelper getAddPhotoView();
}
