/*
 * Screen operations that a story editing presenter drives: it exposes the photo picker and mention
 * input, and shows the title, user name, date warnings, errors and publish confirmation.
 */
package app.story.create;

import app.view.BaseView;

import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Date;

public interface StoryCreateScreen extends BaseView {

    AddPhotoView getAddPhotoView();

    void goBack();

    MultiAutoCompleteTextView getMentionsInput();

    void showDateWarning(Date startDate);

    void showEndDateError(Date endDate);

    void setUserName(String toString);

    void showPublishConfirmed();

    void errorService(HappyException e);

    void showEmptyFieldsError();

    void showTitle(String storyTitle);
}
