package notification2;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;

import app.response.UserSession;

import java.util.ArrayList;

/**
 * Base handler for notification processing
 * Holds exclude types and creates intents for notifications
 */
public class NotificationHandler {

    /**
     * Used by subclasses to build intents.
     */
    protected final Activity activity;
    /**
     * Duplicates are allowed; the getter returns this live list, not a copy.
     */
    private final ArrayList<ExcludeType> excludeTypes = new ArrayList<>();

    public NotificationHandler(Activity activity) {
        this.activity = activity;
    }

    public void addExcludeType(ExcludeType type) {
        excludeTypes.add(type);
    }

    public ArrayList<ExcludeType> getExcludeTypes() {
        return excludeTypes;
    }

    /**
     * Creates the appropriate intent for the notification
     *
     * @param notification The notification to process
     * @param session The current user session
     * @return Intent for the notification, or null if not handled
     */
    public Intent createIntent(Notification notification, UserSession session) {
        return null;
    }
}
