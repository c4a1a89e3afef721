package navigation;

import notifications.PushData;

/**
 * A universal link's target, opened the way a push is: item id, type, the session user's id and
 * the item's sub id. The category comes with the link but push navigation does not use it.
 */
public class NavigationData extends PushData {

    /**
     * PushData takes type before id, so the two swap places here; categoryId is dropped and no
     * link is kept.
     */
    public NavigationData(String id, String type, String userId, String categoryId, String subId) {
        super(type, id, userId, subId, null);
    }
}
