/*
 * Contract for the screen showing an evaluation: it toggles progress and swipe, takes the
 * EvaluationAdapter, handles tab and file selection, restores state, switches editability and
 * reports service errors.
 */
package app.evaluation2;

import app.view.BaseView;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface EvaluationFragmentView extends BaseView {

    void setProgressVisible(boolean visible);
    void setSwipeEnabled(boolean enabled);
    void setAdapter(EvaluationAdapter adapter);

    void onTabSelected(int position);
    void onFileSelected(String documentName, Uri fileUri);

    void restoreState(Bundle savedInstanceState);

    void setEditable(boolean editable);

    void errorService(HappyException e);
}
