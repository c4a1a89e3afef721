package app.session2;

/**
 * Implemented by host activities that want the raw result code of a screen started for a
 * result (for example the login screen) by one of their fragments or presenters.
 */
public interface RequestResultListener {
    /**
     * Only the result code is passed; the result's data Intent is not.
     */
    void onRequestResult(int resultCode);
}
