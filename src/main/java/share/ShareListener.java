package share;

/**
 * Told the link of the item picked in a share popup.
 */
public interface ShareListener {

    /**
     * Receives the picked item's link as the popup gives it.
     */
    void handleLink(String link);
}
