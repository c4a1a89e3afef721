package eventtypes;

import app.view.SessionHolder;

import com.valtevel.woworker.beans.EventType;

import location.LocationView;

import java.util.ArrayList;

/**
 * The interface Event type contract.
 */
public interface EventTypeContract extends SessionHolder {

    /**
     * Load event types array list.
     *
     * @param companyId the company id
     * @return the array list
     */
    ArrayList<EventType> loadEventTypes(String companyId);

    /**
     * Attach view.
     *
     * @param view the view
     */
    void attachView(LocationView view);
}
