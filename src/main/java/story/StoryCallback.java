/*
 * Three callbacks a caller implements for retry, cancel and dismiss.
 */
package story;

public interface StoryCallback {

    void onRetry();

    void onCancel();

    void onDismiss();
}
