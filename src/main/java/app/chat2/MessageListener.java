/*
 * Callback that receives an OutgoingMessage once it has been completed.
 */
package app.chat2;

public interface MessageListener {
    void onMessageReady(OutgoingMessage message);
}
