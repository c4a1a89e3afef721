/*
 * Keeps one process-wide static list of result listeners and passes each dispatched event to all
 * of them, returning whether at least one handled it.
 */
package app.events;

import android.os.Bundle;

import java.util.ArrayList;

public class ResultListenerRegistry {

    public static final ArrayList<ResultListener> listeners = new ArrayList<>();

    public static void register(ResultListener listener) {
        // The contains check stops a listener from being added twice and then called twice per
        // dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(ResultListener listener) {
        listeners.remove(listener);
    }

    public static boolean dispatchResult(ActionEvent event, Bundle data) {
        boolean success = false;
        // Iterating a copy lets listeners register or unregister during dispatch; a true result
        // does not stop the loop.
        for (ResultListener listener : new ArrayList<>(listeners)) {
            if (listener.handleResult(event, data)) {
                success = true;
            }
        }
        return success;
    }
}
