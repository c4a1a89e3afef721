/*
 * Callbacks that tie the picker screen and the data source to the presenter: the screen calls
 * restoreState, setup and the search hooks, while the data source delivers coworkers, selected
 * ids, stories, errors and loading messages through the rest.
 */
package app.dravilio;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CoworkerView {
    ClearableEditText.OnClearListener getClearListener();

    TextWatcher getSearchWatcher();

    void errorService(HappyException e);

    void finishLoading();

    void onCoworkerSelected(Coworker coworker);

    void onEditorAction(TextView textView, int action);

    void onListLoaded(ArrayList<Coworker> coworkers);

    void onLoadFailed();

    void restoreState(Bundle extras);

    void searchCurrent();

    void setSelectedIds(ArrayList<String> selectedIds);

    void setup();

    void showCoworkers(ArrayList<Coworker> coworkers);

    void showStory(Story story);

    void startLoading(String message, boolean progressCircular);
}
