package app.feed;

/**
 * Told by a mood picker what happens to it.
 */
public interface MoodListener {

    /**
     * The picker went back to its idle state: the content it covered shows again.
     */
    void onShow();

    /**
     * A mood was picked and is being sent: the content around the picker steps aside.
     */
    void onHide();

    /**
     * The picked mood was recorded; the picker's host can close.
     */
    void onDismiss();

    /**
     * Receives the pick right after onHide, so its mood id can be sent.
     */
    void onMoodSelected(MoodPopup.Choice choice);
}
