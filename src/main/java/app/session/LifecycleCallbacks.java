package app.session;

import android.os.Bundle;

/**
 * Called when lifecycle changes
 */
public interface LifecycleCallbacks {

    /**
     * Called when lifecycle is created
     *
     * @param bundle Arguments saved
     */
    void onCreate(Bundle bundle);

    /**
     * Called when lifecycle is resumed
     */
    void onResume();

    /**
     * Called when lifecycle is paused
     */
    void onPause();
}
