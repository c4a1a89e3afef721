/*
 * Declares the screen operations a story-editing view must offer. These cover filling the form
 * from a draft, and toggling sending, loading, anonymity, required state and poll controls. They
 * also cover showing status lists, character counters, link previews and story or status cards,
 * and reporting service errors. The view also exposes its mention input field and photo view so
 * that other code can wire them up.
 */
package app.post.compose;

import app.view.BaseView;

import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.LinkPreview;

import app.chat2.OutgoingMessage;

import java.util.ArrayList;

public interface StoryEditView extends BaseView {

    void showDraft(Draft draft);

    void setHeader(String headerText);

    void setSubtitle(String subtitleText);

    void setSendEnabled(boolean enabled);

    void setHint(String hint, boolean showFlag);

    void setAnonymous(boolean anonymous);

    void resetForm();

    void clearFields();

    void setLoading(boolean loading);

    void setRequired(boolean required);

    void showStatuses(ArrayList<Status> statuses);

    /**
     * Shows a counter label together with how many units remain.
     */
    void showCounter(String label, int remaining);

    void setCount(int newCount);

    void showLink(String url, LinkPreview preview, String type);

    void setAuthorName(String authorName);

    void setPollVisibility(boolean visible, boolean allowPoll);

    void hideLoading();

    void setVisible(boolean b);

    void showToast2(String message);

    void errorService(HappyException e);

    void showEditStory(Story story);

    /**
     * Returns the text field that mention suggestions attach to; setMentionAdapter supplies its
     * adapter.
     */
    MultiAutoCompleteTextView getMentionInput();

    void setMentionAdapter(OutgoingMessage adapter);

    AddPhotoView getPhotoView();

    /**
     * Hides the options that do not apply to the chosen category.
     */
    void hideExtraOptions();

    /**
     * Shows the text shared into the screen from another app, if any.
     */
    void showNotice(String text);

    void showStoryCard(Story story);

    void showStatusCard(Status status);
}
