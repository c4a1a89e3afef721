package favourites;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.StringUtils;

// Groups favourites by type under localized section titles, optionally filtered by a search text.
public class FavouritesGrouper {
    /**
     * Filled in the constructor and not changed by this class afterwards, so the key order seen by
     * the index lookups stays the same between calls.
     */
    HashMap<String, ArrayList<Favourite>> groups;

    public FavouritesGrouper(ArrayList<Favourite> favourites, String filter) {
        groups = new HashMap<>();

        ArrayList<Favourite> publications = new ArrayList<>();
        ArrayList<Favourite> events = new ArrayList<>();
        ArrayList<Favourite> comments = new ArrayList<>();
        ArrayList<Favourite> surveys = new ArrayList<>();
        ArrayList<Favourite> documents = new ArrayList<>();
        ArrayList<Favourite> messages = new ArrayList<>();

        // Types 2 and 3 share the comments list, and any type outside 0 to 6 is dropped; for
        // example, a type 7 favourite never appears.
        for (Favourite favourite : favourites) {
            if (favourite.getType() == 0) {
                if (TextUtils.isEmpty(filter) || matchesSearch(favourite, filter, false)) {
                    publications.add(favourite);
                }
            } else if (favourite.getType() == 1) {
                if (TextUtils.isEmpty(filter) || matchesSearch(favourite, filter, false)) {
                    events.add(favourite);
                }
            } else if (favourite.getType() == 2 || favourite.getType() == 3) {
                if (TextUtils.isEmpty(filter) || matchesSearch(favourite, filter, false)) {
                    comments.add(favourite);
                }
            } else if (favourite.getType() == 4) {
                if (TextUtils.isEmpty(filter) || matchesSearch(favourite, filter, false)) {
                    surveys.add(favourite);
                }
            } else if (favourite.getType() == 5) {
                // Documents are the only type matched against their formatted size rather than
                // their raw text.
                if (TextUtils.isEmpty(filter) || matchesSearch(favourite, filter, true)) {
                    documents.add(favourite);
                }
            } else if (favourite.getType() == 6) {
                if (TextUtils.isEmpty(filter) || matchesSearch(favourite, filter, false)) {
                    messages.add(favourite);
                }
            }
        }

        // Keys are translated titles. If two titles translated to the same string, the later put
        // would replace the earlier list.
        if (!publications.isEmpty()) {
            groups.put(StringUtils.translate("PUBLICATIONS"), publications);
        }

        if (!events.isEmpty()) {
            groups.put(StringUtils.translate("EVENTS"), events);
        }

        if (!comments.isEmpty()) {
            groups.put(StringUtils.translate("COMMENT_PLURAL"), comments);
        }

        if (!surveys.isEmpty()) {
            groups.put(StringUtils.translate("SURVEYS"), surveys);
        }

        if (!documents.isEmpty()) {
            groups.put(StringUtils.translate("DOCUMENTS"), documents);
        }

        if (!messages.isEmpty()) {
            groups.put(StringUtils.translate("MESSAGES"), messages);
        }
    }

    /**
     * A case-sensitive substring test on the title, then on the text when it is not null; the
     * title must be non-null. For a document, the text is first formatted as a size with an MB
     * suffix, so a filter of MB matches every document.
     */
    private boolean matchesSearch(Favourite favourite, String filter, boolean isDocument) {
        String text = favourite.getText();

        if (isDocument) {
            text = AppUtils.formatMicros(text) + " MB";
        }

        return favourite.getTitle().contains(filter) || (text != null && text.contains(filter));
    }

    /**
     * Returns null only when the name has no list. That does not occur for names read from the
     * same map, whose values are all non-empty lists.
     */
    public Favourite getFavourite(int groupPosition, int childPosition) {
        ArrayList<Favourite> group = groups.get(getGroupName(groupPosition));

        if (group != null) {
            return group.get(childPosition);
        }

        return null;
    }

    public int getChildCount(int groupPosition) {
        ArrayList<Favourite> group = groups.get(getGroupName(groupPosition));

        if (group != null){
            return group.size();
        }

        return 0;
    }

    /**
     * Copies the key set on each call, so position 0 is the first key in the map's iteration
     * order. A position at or past the group count throws IndexOutOfBoundsException.
     */
    public String getGroupName(int groupPosition) {
        List<String> names = new ArrayList<>(groups.keySet());

        return names.get(groupPosition);
    }

    /**
     * Equals the number of non-empty lists kept by the constructor, at most six.
     */
    public int getGroupCount() {
        return groups.keySet().size();
    }
}
