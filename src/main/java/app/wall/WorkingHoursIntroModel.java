package app.wall;

import com.valtevel.woworker.beans.WorkingHoursConfig;

import app.response.NotificationsResponse;
import app.response.UserSession;

/**
 * Storage and sync for the working hours introduction and the home data refresh. Loaded data is
 * reported to the presenter given to setListener.
 */
public interface WorkingHoursIntroModel {

    /**
     * Returns whether the stored "intent_consumed" flag is set.
     */
    boolean isIntentConsumed();

    /**
     * Assigns the presenter that receives the loaded home data.
     */
    void setListener(AreaPresenter presenter);

    /**
     * Retrieves the stored user session.
     */
    UserSession getUserData();

    /**
     * Checks if the user has already viewed the working hours introduction.
     */
    boolean hasViewedWorkingHours();

    /**
     * Stores the intro flag and the user's working hours configuration.
     */
    void saveWorkingHoursConfig(boolean viewed, WorkingHoursConfig config);

    /**
     * Requests fresh home data when the last sync is more than an hour old.
     */
    void syncIfStale();

    /**
     * Returns false only for a user whose guest flag is 1.
     */
    boolean isUserAllowed();

    /**
     * Retrieves the cached entry of type 1 for the current user, or null.
     */
    NotificationsResponse getWorkingHours();

    /**
     * Reads the cached notification value of the current user; always returns an empty string.
     */
    String resetLastSync();

    /**
     * Checks the cached entry against the stored notification value.
     */
    boolean shouldShowIntro();
}
