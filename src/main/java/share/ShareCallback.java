package share;

/**
 * Keeps what a link preview loaded, so the preview need not be loaded again.
 */
public interface ShareCallback {

    /**
     * Stores the value under the key.
     */
    void share(String value, String key);
}
