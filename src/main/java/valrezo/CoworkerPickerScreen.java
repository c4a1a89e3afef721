package valrezo;

import app.view.BaseView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;

/**
 * Picker screen that returns the chosen coworker to its caller.
 */
public interface CoworkerPickerScreen extends BaseView
{
    void showLoading();

    /** Gives the result list its layout before the presenter fills it. */
    void setupRecyclerView();

    RecyclerView getRecyclerView();

    void hideKeyboard();

    void setSearchHint(String query);

    void returnCoworker(Coworker coworker);

    View getContentLayout();
}
