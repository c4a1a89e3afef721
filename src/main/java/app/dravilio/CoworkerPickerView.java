package app.dravilio;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Callbacks a coworker data source drives, plus the hooks the screen wires into its search box.
 */
public interface CoworkerPickerView {
    ClearableEditText.OnClearListener getClearListener();

    TextWatcher getSearchWatcher();

    void errorService(HappyException e);

    void finishLoading();

    void onCoworkerSelected(Coworker coworker);

    void onEditorAction(TextView textView, int i);

    void onListLoaded(ArrayList<Coworker> arrayList);

    void onLoadFailed();

    void restoreState(Bundle bundle);

    void searchCurrent();

    void setSelectedIds(ArrayList<String> arrayList);

    void setup();

    void showCoworkers(ArrayList<Coworker> arrayList);

    void showStory(Story story);

    /**
     * The boolean is accepted by implementers but may be ignored.
     */
    void startLoading(String str, boolean z);
}
