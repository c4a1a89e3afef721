package listeners;

import com.valtevel.woworker.beans.Coworker;

/**
 * Told by the coworker search box of what happens to it: shown, hidden, resumed, starting a load,
 * and coworkers changed in or removed from the selection.
 */
public interface CoworkerSelectionListener {

    /**
     * This reports the search box resuming; it is not an Activity or Fragment lifecycle callback.
     */
    void onResume();

    void onCoworkerChanged(Coworker coworker);

    void onCoworkerRemoved(Coworker coworker);

    void onShow();

    void onHide();

    void onLoadStart();
}
