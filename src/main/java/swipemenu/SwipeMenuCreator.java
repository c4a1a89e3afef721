package swipemenu;

/**
 * Fills the swipe actions of a row when its menu is built. update is called when a built menu is
 * reused for another row, destroy when it is dropped; both do nothing unless overridden.
 */
public interface SwipeMenuCreator {

    /**
     * Called once for each newly built menu. Fill it with addMenuItem in display order.
     */
    void create(SwipeMenu menu);

    default void update(SwipeMenu menu) {
    }

    default void destroy(SwipeMenu menu) {
    }
}
