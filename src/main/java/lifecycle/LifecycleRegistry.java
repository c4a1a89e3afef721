/*
 * Keeps a static, process-wide list of listeners and forwards resume and pause notifications to
 * them in registration order.
 */
package lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry {

    private static final ArrayList<LifecycleListener> listeners = new ArrayList<>();

    public static void register(LifecycleListener listener) {
        // contains uses equals, so registering the same listener twice keeps one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public static void notifyResumed() {
        // Listeners must not add or remove listeners from inside a callback; changing the
        // ArrayList during this loop throws ConcurrentModificationException.
        for (LifecycleListener l : listeners) {
            l.onResumed();
        }
    }

    public static void notifyPaused() {
        for (LifecycleListener l : listeners) {
            l.onPaused();
        }
    }
}
