/*
 * Builds the ordered list of notification sections shown on screen. With groupingStatus 1,
 * groupByArea sorts the notifications into NotificationSection objects keyed by area or by special
 * keys, and the constructor copies the non-empty sections into a LinkedHashMap in a fixed order.
 * With any other groupingStatus, all notifications go into one section with featured items first.
 * getGroups returns the sections in insertion order.
 */
package notification;

import android.text.TextUtils;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.StringUtils;
import strings.StringDecoder;

public class NotificationGroups {

    private static final String GROUP_TAG = StringDecoder.decode(-351081461420774L);
    private static final String SECTION_TAG = StringDecoder.decode(-351107231224550L);

    /**
     * The insertion order of this map is the display order of the sections.
     */
    LinkedHashMap<String, NotificationSection> groups;

    public NotificationGroups(ArrayList<Notification> notifications, ArrayList<ExcludeType> excludes, int groupingStatus, int showHighlights) {
        groups = new LinkedHashMap<>();

        if (groupingStatus == 1) {
            //Agrupar las notificaciones por areas.
            HashMap<String, NotificationSection> temp = groupByArea(notifications, excludes);

            // The section under this special key goes first, but only when showHighlights is 1 and
            // the section has notifications.
            if (hasItems(temp, StringDecoder.decode(-350480165999334L)) && showHighlights == 1) {
                groups.put(StringDecoder.decode(-350518820704998L), temp.get(StringDecoder.decode(-350557475410662L)));
            }

            // temp is a HashMap, so area sections are added in its iteration order, not in the
            // order the notifications arrived; entries under the two special keys are skipped in
            // this loop.
            for (Map.Entry<String, NotificationSection> entry : temp.entrySet()) {
                if (!entry.getKey().equals(StringDecoder.decode(-350596130116326L)) && !entry.getKey().equals(StringDecoder.decode(-350634784821990L))) {
                    NotificationSection c = temp.get(entry.getKey());
                    if (hasItems(temp, entry.getKey())) {
                        groups.put(entry.getKey(), c);
                    }
                }
            }

            // The section under this other special key is added after all area sections, when it
            // has notifications.
            if (hasItems(temp, StringDecoder.decode(-350660554625766L))) {
                groups.put(StringDecoder.decode(-350686324429542L), temp.get(StringDecoder.decode(-350712094233318L)));
            }
        } else {
            //Crear un solo grupo de notificaciones
            NotificationSection c = new NotificationSection(StringUtils.getText(StringDecoder.decode(-350737864037094L)), StringDecoder.decode(-350767928808166L), excludes, sortFeaturedFirst(notifications));
            groups.put(StringDecoder.decode(-350772223775462L), c);
        }
    }

    /**
     * Null-safe: a missing key, or a section whose count is 0, gives false.
     */
    private boolean hasItems(HashMap<String, NotificationSection> temp, String key) {
        NotificationSection c = temp.get(key);
        return c != null && c.getCount() > 0;
    }

    /**
     * Keys are chosen in this order: unread featured content gets one fixed key, an empty area id
     * or one equal to a fixed value gets another, and any other notification uses its own area id.
     * Notifications keep their input order inside each section.
     */
    private HashMap<String, NotificationSection> groupByArea(ArrayList<Notification> notifications, ArrayList<ExcludeType> excludes) {
        HashMap<String, NotificationSection> temp = new HashMap<>();
        for (Notification notification : notifications) {
            String id;
            if (notification.isFeaturedContent() && !notification.isRead()) {
                id = StringDecoder.decode(-350797993579238L);
            } else if (TextUtils.isEmpty(notification.getAreaId()) || notification.getAreaId().equals(StringDecoder.decode(-350836648284902L))) {
                id = StringDecoder.decode(-350845238219494L);
            } else {
                id = notification.getAreaId();
            }

            NotificationSection grp = temp.get(id);
            // A section is created the first time its key appears; for area keys, its name and
            // image come from that first notification.
            if (grp == null) {
                String name;
                if (id.equals(StringDecoder.decode(-350871008023270L))) {
                    name = StringUtils.getText(StringDecoder.decode(-350909662728934L));
                } else if (id.equals(StringDecoder.decode(-350982677172966L))) {
                    name = StringUtils.getText(StringDecoder.decode(-351008446976742L));
                } else {
                    name = notification.getAreaName();
                }

                grp = new NotificationSection(name, id.equals(StringDecoder.decode(-351038511747814L)) ? StringDecoder.decode(-351077166453478L) : notification.getAreaImage(), excludes);
                temp.put(id, grp);
            }

            grp.addNotification(notification);
        }

        return temp;
    }

    /**
     * Stable split: with f marking featured items, [n1, f1, n2, f2] becomes [f1, f2, n1, n2].
     */
    private ArrayList<Notification> sortFeaturedFirst(ArrayList<Notification> notifications) {
        ArrayList<Notification> featured = new ArrayList<>();
        ArrayList<Notification> normals = new ArrayList<>();

        for (Notification item : notifications) {
            if (item.isFeaturedContent()) {
                featured.add(item);
            } else {
                normals.add(item);
            }
        }

        ArrayList<Notification> temp = new ArrayList<>(featured);
        temp.addAll(normals);

        return temp;
    }

    /**
     * Returns a new list, but the sections in it are the same objects the map holds.
     */
    public ArrayList<NotificationSection> getGroups() {
        return new ArrayList<>(groups.values());
    }

}
