/*
 * Works out how many unread notifications remain after subtracting an already-read count given as
 * a decimal string, and reports whether any remain.
 */
package app.ui.alerts;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Notification;

import strings.StringDecoder;
import app.response.NotificationsResponse;

import java.util.ArrayList;

public class NotificationCounter {

    private int unreadCount = 0;

    public boolean hasUnreadNotifications(NotificationsResponse response, String lastReadTime) {
        return response != null && updateUnreadCount(response.getUnread(), lastReadTime);
    }

    public boolean updateUnreadCount(ArrayList<Notification> unreadList, String lastReadTime) {
        // An empty argument is replaced by a decoded default before parsing.
        String validTime = TextUtils.isEmpty(lastReadTime) ? StringDecoder.decode(-348921092870886L) : lastReadTime;

        if (unreadList != null) {
            unreadCount = unreadList.size();

            if (!TextUtils.isEmpty(validTime)) {
                // parseInt throws on non-numeric text. For example, 5 unread with "2" leaves 3 and
                // returns true, while 5 with "7" leaves -2 and returns false.
                int alreadyRead = Integer.parseInt(validTime);
                unreadCount -= alreadyRead;
            }

            return unreadCount > 0;
        }

        return false;
    }

    public int getUnreadCount() {
        // Negative results are clamped, so the -2 case reports 0.
        return (unreadCount < 0 ? 0 : unreadCount);
    }
}
