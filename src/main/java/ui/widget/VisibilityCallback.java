package ui.widget;

/**
 * Told by FadeHelper when a fade has run, with a View visibility constant.
 */
public interface VisibilityCallback {
    /**
     * Compare the value with View constants such as View.VISIBLE and View.GONE.
     */
    void onVisibility(int visibility);
}
