/*
 * Contract the chat presenter uses to submit messages, build share links, read the session and
 * register callbacks.
 */
package chat.presenter;

import com.valtevel.woworker.beans.MsgChat;

import app.response.UserSession;

public interface ChatActions {
    void setListener(final ChatMessageListener listener);
    void openMessage(final MsgChat message);
    String getLink(String areaId, String id);
    UserSession getUserData();
}
