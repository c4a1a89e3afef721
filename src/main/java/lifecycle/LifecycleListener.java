/*
 * Callback pair that LifecycleRegistry invokes on each registered listener for resume and pause.
 */
package lifecycle;

public interface LifecycleListener {
    void onResumed();
    void onPaused();
}
