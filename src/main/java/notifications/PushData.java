package notifications;

import java.io.Serializable;

/**
 * What a push notification points at: its type, the item id, the user it was sent to, a sub id
 * (-1 when there is none) and an optional link.
 */
public class PushData implements Serializable {

    /**
     * Every field is final and may be null; url is always null for a NavigationData.
     */
    private final String type;
    private final String id;
    private final String userId;
    private final String subId;
    private final String url;

    /**
     * Type comes before id here; NavigationData takes id first and swaps them.
     */
    public PushData(String type, String id, String userId, String subId, String url) {
        this.type = type;
        this.id = id;
        this.userId = userId;
        this.subId = subId;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getSubId() {
        return subId;
    }

    public String getUrl() {
        return url;
    }
}
