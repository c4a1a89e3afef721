/*
 * Splits notifications from JSON into read and unread lists, along with unread totals. Both lists
 * start empty, and their getters swap null for a new empty list.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class NotificationsResponse extends ApiResponse {
    @SerializedName("read")
    private ArrayList<Notification> read;

    @SerializedName("unread")
    private ArrayList<Notification> unread;

    /**
     * Read from its own key, not counted from the unread list; both totals default to 0.
     */
    @SerializedName("total_unread")
    private int totalUnread = 0;

    @SerializedName("total_unread_chat_messages")
    private int totalUnreadChatMessages = 0;

    public NotificationsResponse() {
        read = new ArrayList<>();
        unread = new ArrayList<>();
    }

    public ArrayList<Notification> getRead() {
        if (read == null) {
            read = new ArrayList<>();
        }
        return read;
    }

    public ArrayList<Notification> getUnread() {
        if (unread == null) {
            unread = new ArrayList<>();
        }
        return unread;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public int getTotalUnreadChatMessages() {
        return totalUnreadChatMessages;
    }
}
