/*
 * Holds chat messages in a list that Gson serializes under the JSON name messages; the alias
 * methods all reach the same add, get and remove operations.
 */
package app.storage;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

public class ChatMessageHolder {

    @SerializedName("messages")
    private ArrayList<MsgChat> messages;

    /**
     * Gson uses this no-argument constructor, so the list starts empty rather than null.
     */
    public ChatMessageHolder() {
        messages = new ArrayList<>();
    }

    public void addMessage(MsgChat message) {
        messages.add(message);
    }

    /**
     * Returns the live list, not a copy; changes made by the caller change the holder.
     */
    public ArrayList<MsgChat> getMessages() {
        return messages;
    }

    public void removeMessage(MsgChat message) {
        messages.remove(message);
    }

    public ArrayList<MsgChat> getChats() {
        return getMessages();
    }

    public void add(MsgChat message) {
        addMessage(message);
    }

    public void remove(MsgChat message) {
        removeMessage(message);
    }

    public void removeChat(MsgChat message) {
        removeMessage(message);
    }
}
