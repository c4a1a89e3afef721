/*
 * Callbacks driving the presenter: loading, updating, sending, sharing, pausing, and checking
 * whether replies are allowed.
 */
package chat.presenter;

import com.valtevel.woworker.beans.MsgChat;

public interface ChatMessageListener {
    void onMessageChanged(final MsgChat message);
    void sendMessage();
    void loadMessage(final MsgChat message);
    void shareMessage();
    void pause();
    boolean canReply();
}
