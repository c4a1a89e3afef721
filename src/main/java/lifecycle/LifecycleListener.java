package lifecycle;

/**
 * Callbacks fired by LifecycleRegistry.notifyResumed and notifyPaused.
 */
public interface LifecycleListener {
    void onResume2();
    void onPause2();
}
