/*
 * Callback pair that reports either a string response on success or a failure message.
 */
package app.chat;

public interface ChatCallback {
    void onSuccess(String response);
    void onFailure(String message);
}
