package view;

import android.app.Activity;
import android.content.Context;

/**
 * What every screen offers its presenter: its activity and context, a loading message and the end
 * of loading.
 */
public interface ViewContract {

    Activity getActivity();

    Context getContext();

    /**
     * Shows the message while something loads; finishLoading ends it.
     */
    void showMessage(String message);

    void finishLoading();
}
