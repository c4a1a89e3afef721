package app.navigation;

/**
 * What a tapped notification of the alerts list points at: the target id (the area for area
 * actions), the action code as decimal text, the session user's id, and the notification's
 * category and option.
 */
public class NotificationRequest {

    private final String id;
    private final String action;
    private final String userId;
    private final String category;
    private final String option;

    /**
     * Takes id before action, while PushData takes action before id; both are Strings, so a
     * swapped call still compiles.
     */
    public NotificationRequest(String id, String action, String userId, String category, String option) {
        this.id = id;
        this.action = action;
        this.userId = userId;
        this.category = category;
        this.option = option;
    }

    public String getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public String getUserId() {
        return userId;
    }

    public String getCategory() {
        return category;
    }

    public String getOption() {
        return option;
    }
}
