package app.response;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

/**
 * This does not extend ApiResponse, unlike the other response types.
 */
public class ChatMessagesResponse {

    @s9.c_2("messages")
    private ArrayList<MsgChat> messages = new ArrayList<>();

    @s9.c_2("create_enabled")
    private int createEnabled = 0;

    @s9.c_2("create_restriction")
    private int createRestriction = 0;

    @s9.c_2("videocall_status")
    private int videocallStatus = 0;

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
     * Only the exact value 1 enables creation; any other value disables it.
     */
    public boolean isCreateEnabled() {
        return createEnabled == 1;
    }

    public int getVideocallStatus() {
        return videocallStatus;
    }
}
