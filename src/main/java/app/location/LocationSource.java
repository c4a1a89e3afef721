/*
 * Supplies location lists by area id and notifies a registered LocationView presenter.
 */
package app.location;

import com.valtevel.woworker.beans.LocationEvent;

import java.util.ArrayList;

import app.view.SessionHolder;

import locationui.LocationView;

public interface LocationSource extends SessionHolder {
    void setPresenter(LocationView presenter);
    ArrayList<LocationEvent> getLocations(String areaId);
}
