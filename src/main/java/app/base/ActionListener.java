package app.base;

/**
 * A screen that runs actions and is told when the one in progress has finished loading.
 */
public interface ActionListener {
    /**
     * Ends the loading shown while the action was in progress.
     */
    void finishLoading();
}
