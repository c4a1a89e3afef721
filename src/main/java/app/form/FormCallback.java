package app.form;

/**
 * Receives the progress and completion of a FormView on behalf of its screen.
 */
public interface FormCallback {

    /**
     * Reported as the form advances; FormListener forwards it to onProgressChanged.
     */
    void onProgress(int current);

    void onFormComplete();

    void onNotify(String text);

    void onRetry();
}
