/*
 * Holds an ordered list of notifications that starts with the one given to the constructor. tryAdd
 * appends a notification only when an equal one is already in the list and returns whether it did;
 * getIds returns the ids in list order.
 */
package notification;

import com.valtevel.woworker.beans.Notification;

import java.util.LinkedList;

public class NotificationBundle {

    private final LinkedList<Notification> items;

    public NotificationBundle(Notification first) {
        items = new LinkedList<>();
        items.add(first);
    }

    public boolean tryAdd(Notification notification) {
        if (items.contains(notification)) {
            items.add(notification);
            return true;
        } else {
            return false;
        }
    }

    public String[] getIds() {
        String[] ids = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ids[i] = items.get(i).getId();
        }

        return ids;
    }

    public Notification getFirst() {
        if (items.size() > 0) {
            return items.get(0);
        } else {
            return null;
        }
    }

    /**
     * Never below 0, because the constructor always adds one element.
     */
    public int getLastIndex() {
        return items.size() -1;
    }
}
