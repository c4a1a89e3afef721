/*
 * Carries one reply's chat messages together with flags for replying, creating and video calls.
 * The integer flags are returned as stored, except can_reply and create_enabled, which are read as
 * booleans. The message list is read through a null guard.
 */
package app.response;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

import app.prefs.ApiResponse;

/**
 * A page of chat messages. The parser copies the envelope's status and message onto it.
 */
public class ChatMessagesResponse extends ApiResponse {

    /**
     * Read by canReply, which is true only for exactly 1; 0, 2 or -1 all mean no.
     */
    @com.google.gson.annotations.SerializedName("can_reply")
    private int canReply = 0;

    @com.google.gson.annotations.SerializedName("mode")
    private int mode = 0;

    @com.google.gson.annotations.SerializedName("chat_type")
    private int chatType = 0;

    /**
     * Set by the parser: false for messages just fetched, true for messages read from the cache.
     */
    private boolean fromCache;

    @com.google.gson.annotations.SerializedName("messages")
    private ArrayList<MsgChat> messages = new ArrayList<>();

    @com.google.gson.annotations.SerializedName("create_enabled")
    private int createEnabled = 0;

    @com.google.gson.annotations.SerializedName("create_restriction")
    private int createRestriction = 0;

    @com.google.gson.annotations.SerializedName("videocall_status")
    private int videocallStatus = 0;

    /**
     * Gson writes null here for a JSON null; the getter replaces it with an empty list and keeps
     * that list in the field.
     */
    public ArrayList<MsgChat> getMessages() {
        if (messages == null) {
            messages = new ArrayList<>();
        }

        return messages;
    }

    public int getCreateRestriction() {
        return createRestriction;
    }

    /**
     * Only the value 1 counts as enabled; any other number reads as false.
     */
    public boolean isCreateEnabled() {
        return createEnabled == 1;
    }

    public int getVideocallStatus() {
        return videocallStatus;
    }

    public boolean canReply() {
        return canReply == 1;
    }

    public int getMode() {
        return mode;
    }

    public int getChatType() {
        return chatType;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
