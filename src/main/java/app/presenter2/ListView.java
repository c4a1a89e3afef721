package app.presenter2;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.WorkingHoursStatus;

import java.util.ArrayList;

/**
 * Actions supported by the view driven by {@link ListPresenter}.
 */
public interface ListView {
    /**
     * Retrieves the attached {@link WorkingHoursStatus}.
     *
     * @return {@link WorkingHoursStatus} instance.
     */
    WorkingHoursStatus getAdapter();

    /**
     * Attaches a new {@link WorkingHoursStatus} to the view.
     *
     * @param adapter {@link WorkingHoursStatus} to be attached.
     */
    void setAdapter(WorkingHoursStatus adapter);

    /**
     * Displays a list of intervals.
     *
     * @param intervals List of intervals to show.
     * @param isLoading Flag passed along with the request.
     */
    void showIntervals(ArrayList<Interval> intervals, boolean isLoading);

    /**
     * Indicates whether a loading state is active.
     *
     * @return true if loading; false otherwise.
     */
    boolean isLoading();

    /**
     * Ends the loading state.
     */
    void finishLoading();

    /**
     * Shows a loading indicator.
     *
     * @param message  Text to display.
     * @param progress Progress flag.
     */
    void startLoading(String message, boolean progress);

    /**
     * Reports a failed service call.
     *
     * @param exception Exception describing the failure.
     */
    void errorService(HappyException exception);

    /**
     * Hides any visible progress indicators.
     */
    void hideProgress();

    /**
     * Shows the empty state view.
     */
    void showEmptyState();
}
