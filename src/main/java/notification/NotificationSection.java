/*
 * Collects notifications under one name and image and packs them into NotificationBundle lists.
 * addNotification counts every notification. It then offers the notification to each existing
 * bundle in order, or starts a new bundle when an exclusion rule matches or no bundle accepts it.
 * The count is therefore the number of notifications, while getItems().size() is the number of
 * bundles.
 */
package notification;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;

import strings.StringDecoder;

public class NotificationSection {

    public static final String TAG = StringDecoder.decode(-350213878026982L);

    private final ArrayList<NotificationBundle> items = new ArrayList<>();

    private final String name;
    private final String image;
    private int count = 0;
    /**
     * Exclusion rules are checked on every add; this list must not be null, because the add loop
     * iterates over it.
     */
    private final ArrayList<ExcludeType> excludes;

    public NotificationSection(String name, String image, ArrayList<ExcludeType> excludes) {
        this.name = name;
        this.image = image;
        this.excludes = excludes;
    }

    public void addNotification(Notification notification) {
       count++;

       //Revisar si se debe de excluir de la agrupación.
       boolean exclude = false;
       for (ExcludeType e : excludes) {
           // A rule matches when the destination id and the action (compared as text) are equal,
           // and the rule's area id either equals a fixed value or equals the notification's own
           // area id.
           if (e.getDestinationId().equals(notification.getDestinationId()) && e.getAction().equals(String.valueOf(notification.getAction()))) {
               if (e.getAreaId().equals(StringDecoder.decode(-350200993125094L)) || e.getAreaId().equals(notification.getAreaId())) {
                   exclude = true;
               }
           }
       }

       //Agrupar la notificación
       boolean added = false;
       if (!exclude) {
           for (int i = 0; i < items.size() && !added; i++) {
               added = items.get(i).tryAdd(notification);
           }
       }

       // An excluded notification always gets a bundle of its own.
       if (!added || exclude) {
           NotificationBundle bundle = new NotificationBundle(notification);
           items.add(bundle);
       }
    }

    public void addAll(ArrayList<Notification> notifications) {
        for (Notification n : notifications) {
            addNotification(n);
        }
    }

    /**
     * The fields are set before addAll, because addNotification reads excludes.
     */
    public NotificationSection(String name, String image, ArrayList<ExcludeType> excludes, ArrayList<Notification> notifications) {
        this.name = name;
        this.image = image;
        this.excludes = excludes;
        addAll(notifications);
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the internal list itself, so changes made by callers show up in this section.
     */
    public ArrayList<NotificationBundle> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }
}
