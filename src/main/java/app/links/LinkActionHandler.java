package app.links;

import android.app.Activity;

import app.document.request.DocumentRequestPresenter;
import app.response.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens app links whose address carries placeholder slots. The slots found in the address are
 * filled from the session (and from the display name and detail given to the constructor);
 * whatever is left is asked from the server before the callback gets the final address.
 */
public class LinkActionHandler extends DocumentRequestPresenter {

    /** Marker used to cut a wrapped slot into its opening and closing text. */
    private static final String KEY_MARK = "\u0000";

    public LinkActionHandler(Activity activity) {
        this(activity, UserSession.load(activity));
    }

    private LinkActionHandler(Activity activity, UserSession session) {
        this(activity, session != null ? session.getEmail() : null, session != null ? session.getName() : null, session);
    }

    public LinkActionHandler(Activity activity, String displayName, String displayDetail, UserSession session) {
        super(activity, displayName, displayDetail, session);
    }

    /** Resolves the link and hands the final address to the callback. */
    public void handle(LinkCallback callback, String url) {
        if (url == null) return;
        Action action = new Action(url, findSlots(url));
        submit(resolvePlaceholders(action), callback);
    }

    public void resolve(LinkCallback callback, String url) {
        handle(callback, url);
    }

    public void handleUrl(LinkCallback callback, String url) {
        handle(callback, url);
    }

    /** Every placeholder slot in the address, in either wrapper form, in order of appearance. */
    private ArrayList<String> findSlots(String url) {
        ArrayList<String> slots = new ArrayList<>();
        collectSlots(url, wrapPrimary(KEY_MARK), slots);
        collectSlots(url, wrapAlternate(KEY_MARK), slots);
        return slots;
    }

    private static void collectSlots(String url, String wrapped, ArrayList<String> slots) {
        int mark = wrapped.indexOf(KEY_MARK);
        String open = wrapped.substring(0, mark);
        String close = wrapped.substring(mark + KEY_MARK.length());
        if (open.isEmpty() || close.isEmpty()) return;
        int start = url.indexOf(open);
        while (start >= 0) {
            int end = url.indexOf(close, start + open.length());
            if (end < 0) break;
            String slot = url.substring(start, end + close.length());
            if (!slots.contains(slot)) slots.add(slot);
            start = url.indexOf(open, end + close.length());
        }
    }

    /**
     * One link to open: its address, the placeholder slots still to fill, and the extra values
     * that travel with it to the opened target.
     */
    public static class Action {
        private String url;
        private ArrayList<String> params;
        private final Map<String, String> extras = new HashMap<>();

        public Action(String url, ArrayList<String> params) {
            this.url = url;
            this.params = params != null ? params : new ArrayList<>();
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ArrayList<String> getParams() {
            return params;
        }

        public void setParams(ArrayList<String> params) {
            this.params = params != null ? params : new ArrayList<>();
        }

        public void putExtra(String key, String value) {
            extras.put(key, value);
        }

        /** The extra values, handed to the opened target with the address. */
        public Map<String, String> getTitle() {
            return extras.isEmpty() ? null : extras;
        }
    }
}
