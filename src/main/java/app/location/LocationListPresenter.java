/*
 * Runs a screen for picking a location in a company area: it loads locations through a
 * LocationSource, keeps the selected location at the top of the list, shows them through a
 * LocationAdapter and reports taps back to the screen. initPresenter shows loading, takes the list
 * the source returns at once, and refreshes. The source later calls setLocations with the service
 * result, which refreshes again. restoreState has to run before initPresenter, because
 * initPresenter reads the company area's id. filter rebuilds the adapter from the full list by
 * matching titles.
 */
package app.location;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.StringUtils;

import locationui.LocationScreen;
import locationui.LocationView;

import java.util.ArrayList;
import java.util.Objects;

import strings.StringDecoder;

public class LocationListPresenter implements LocationView {
    private final LocationScreen screen;
    private final LocationSource source;

    /**
     * Restored from saved state; refresh inserts it at the front of the list when no loaded item
     * has its id.
     */
    private LocationEvent selectedLocation;

    /**
     * Full, unfiltered list; filter always reads from this while the adapter may hold a filtered
     * copy.
     */
    private ArrayList<LocationEvent> locations = new ArrayList<>();
    private LocationAdapter adapter;
    private CompanyArea companyArea;

    public LocationListPresenter(LocationScreen screen) {
        this.screen = screen;
        // The repository is created here and given this presenter, so its service responses and
        // errors come back to this object.
        this.source = new LocationRepository(screen.getContext());
        source.setPresenter(this);
    }

    /**
     * Returns true if any location has a non-empty latitude; for example a list of one event
     * without latitude and one with latitude returns true, so the adapter uses full-width cards.
     */
    private boolean hasCoordinates(ArrayList<LocationEvent> locations) {
        boolean withCoordinates = false;
        for (LocationEvent location : locations) {
            if (!TextUtils.isEmpty(location.getLatitude())) {
                withCoordinates = true;
            }
        }

        return withCoordinates;
    }

    /**
     * Builds and sets a new adapter on every call instead of updating the old one; taps go to
     * onItemClick.
     */
    private void showList(ArrayList<LocationEvent> locations, LocationEvent selected) {
        adapter = new LocationAdapter(
                screen.getActivity(), locations,
                selected,
                hasCoordinates(locations),
                this::onItemClick);
        screen.getRecyclerView().setAdapter(adapter);
    }

    private void onItemClick(View v) {
        // The tag is the event stored by the adapter while binding the row.
        LocationEvent item = (LocationEvent) v.getTag();
        screen.onLocationSelected(item);
    }

    @Override
    public void restoreState(Bundle data) {
        // A null bundle leaves the area and the selection unchanged.
        if (data != null) {
            companyArea = (CompanyArea) data.getSerializable(StringDecoder.decode(-507912192234214L));

            if (data.containsKey(StringDecoder.decode(-507933667070694L))) {
                selectedLocation = (LocationEvent) data.getSerializable(StringDecoder.decode(-507972321776358L));

                if (selectedLocation != null) {
                    // The restored selection is marked with setTemporalLocation(true) before
                    // refresh can add it to the list.
                    selectedLocation.setTemporalLocation(true);
                }
            }
        }
    }

    @Override
    public void filter(String user, boolean autoSelectIfOne) {
        // Does nothing until a non-empty list has been loaded and shown.
        if (!locations.isEmpty() && adapter != null) {
            // The count is the adapter's, which after an earlier filter is the filtered size and
            // not the size of locations.
            if (adapter.getItemCount() == 1 && autoSelectIfOne) {
                screen.onLocationSelected(adapter.getItems().get(0));
            } else {
                ArrayList<LocationEvent> filteredArea = new ArrayList<>();
                for (LocationEvent item : locations) {
                    // Case-insensitive substring match on the title, so an empty string keeps
                    // every location.
                    if (item.getTitle().toLowerCase().contains(user.toLowerCase())) {
                        filteredArea.add(item);
                    }
                }
                showList(filteredArea, selectedLocation);
            }
        }
    }

    @Override
    public void setLocations(ArrayList locations) {
        // The given list becomes the full list, and refresh may insert the selection into it,
        // which also changes the caller's list.
        this.locations = locations;
        refresh();
    }

    public void refresh() {
        // A null list shows a message with true as the second argument instead of a list.
        if (locations != null) {
            // Add the selected item at the top if it is not in the list of locations
            if (selectedLocation != null) {
                boolean itemExists = false;
                // The loop checks every item for the selection's id, using Objects.equals so null
                // ids also match.
                for (LocationEvent e : locations) {
                    if (Objects.equals(e.getId(), selectedLocation.getId())) {
                        itemExists = true;
                    }
                }

                if (!itemExists) {
                    // Index 0 puts the selection first; a later refresh finds it by id and does
                    // not add it again.
                    locations.add(0, selectedLocation);
                }
            }

            if (locations.isEmpty()) {
                screen.showMessage(StringUtils.translate(StringDecoder.decode(-508010976482022L)), true);
            } else {
                // The list is shown and the message call gets false here, while the empty case
                // above passes true.
                showList(locations, selectedLocation);

                screen.showMessage(StringUtils.translate(StringDecoder.decode(-508083990926054L)), false);
            }

        } else {
            screen.showMessage(StringUtils.translate(StringDecoder.decode(-508157005370086L)), true);
        }
    }

    @Override
    public void initPresenter() {
        screen.showLoading(StringUtils.translate(StringDecoder.decode(-508230019814118L)));
        screen.setRefreshing(true);
        // The source returns its cached list now and starts a service call whose result arrives
        // later through setLocations; companyArea must already be set by restoreState.
        locations = source.getLocations(companyArea.getId());
        refresh();
    }

    @Override
    public void errorService(HappyException e) {
        screen.errorService(e);
    }
}
