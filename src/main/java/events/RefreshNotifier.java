package events;

import java.util.ArrayList;

/**
 * Tells the registered screens that the data they show changed and must be reloaded.
 */
public class RefreshNotifier {

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Listeners are held until removed, so a screen must unregister itself when it goes away.
     */
    private static final ArrayList<RefreshListener> listeners = new ArrayList<>();

    private RefreshNotifier() {
    }

    public static synchronized void addListener(RefreshListener listener) {
        // Adding the same listener twice still calls it only once per notification.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeListener(RefreshListener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls every registered listener; a copy of the list is walked so a listener may unregister
     * itself while being told.
     */
    public static void notifyRefresh() {
        ArrayList<RefreshListener> copy;
        synchronized (RefreshNotifier.class) {
            // The listeners run outside the lock, so one may add or remove listeners without
            // blocking. One added during a notification is called only from the next notification.
            copy = new ArrayList<>(listeners);
        }
        for (RefreshListener listener : copy) {
            listener.onRefresh();
        }
    }
}
