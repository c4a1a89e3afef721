package app.evaluation;

/**
 * Contract between loader and its view.
 */
public interface ReviewerPeriodContract {

    /**
     * Should be invoked to start loading
     */
    void load();

    /**
     * Set loading view
     */
    void setLoadingListener(LoadingView loadingListener);

    /**
     * Title for the loader.
     */
    String getTitle();
}
