/*
 * Drives the event type picker screen, acting as the view the model reports to. restoreState reads
 * the company area and an optional preselected type from the bundle. initPresenter then sets the
 * title, loads cached types for the area and refreshes, and onDataLoaded later replaces the list
 * with the network result and refreshes again. refresh and filter each build a new
 * EventTypeAdapter, and a row click reports the tapped type to the screen.
 */
package eventtypes;

import android.os.Bundle;
import android.view.View;

import app.util.StringUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import location.LocationScreen;
import location.LocationView;

import java.util.ArrayList;

import strings.StringDecoder;

/**
 * The type Event type presenter.
 */
public class EventTypePresenter implements LocationView {

    private final LocationScreen view;
    private final EventTypeContract model;
    private ArrayList<EventType> eventTypes = new ArrayList<>();
    private EventTypeAdapter adapter;
    private CompanyArea area;
    private EventType selectedType;

    /**
     * Instantiates a new Event type presenter.
     *
     * @param eventTypeView the event type view
     */
    public EventTypePresenter(LocationScreen eventTypeView) {
        this.view = eventTypeView;
        this.model = new EventTypeModel(eventTypeView.getContext());
        this.model.attachView(this);
    }

    private void setupAdapter(ArrayList<EventType> items, EventType selected) {
        // The lambda's view parameter is the clicked row, not the screen field.
        adapter = new EventTypeAdapter(view.getActivity(), items, selected, view -> onItemClick(view));
        view.getRecyclerView().setAdapter(adapter);
    }

    private void onItemClick(View v) {
        EventType type = (EventType) v.getTag();
        view.onEventTypeSelected(type);
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            area = (CompanyArea) extras.getSerializable(StringDecoder.decode(-508973049156326L));
            if (extras.containsKey(StringDecoder.decode(-508994523992806L))) {
                selectedType = (EventType) extras.
                        getSerializable(StringDecoder.decode(-509041768633062L));
            }
        }
    }

    @Override
    public void filter(String query, boolean autoClick) {
        // With exactly one shown item and autoClick set, that item is chosen instead of filtering
        // again; before any data has arrived there is no adapter, so the list is filtered instead.
        if (adapter != null && adapter.getItemCount() == 1 && autoClick) {
            view.onEventTypeSelected(adapter.getItems().get(0));
        } else {
            // Matching is a case-insensitive substring test, so the query "tra" keeps a title
            // "Training", and an empty query keeps every type.
            ArrayList<EventType> partial = new ArrayList<>();
            for (EventType type : eventTypes) {
                if (type.getTitle().toLowerCase().contains(query.toLowerCase())) {
                    partial.add(type);
                }
            }
            setupAdapter(partial, selectedType);
        }
    }

    @Override
    public void onDataLoaded(ArrayList data) {
        // The list is stored as received and its elements are treated as EventType when refresh
        // and filter iterate it.
        eventTypes = data;
        refresh();
    }

    /**
     * Refresh.
     */
    public void refresh() {
        if (eventTypes != null) {
            // A preselected type missing from the loaded list is put first, so it still shows with
            // its check, and the id test keeps a second refresh from adding it twice. This changes
            // the list itself, which may be the one the model returned.
            if (selectedType != null) {
                boolean exists = false;
                for (EventType eventType : eventTypes) {
                    if (eventType.getId().equals(selectedType.getId())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    eventTypes.add(0, selectedType);
                }
            }
            // The boolean passed to showMessage is true for the empty and error cases and false
            // beside a filled list.
            if (eventTypes.isEmpty()) {
                String emptyText = StringUtils.translate(StringDecoder.decode(-509089013273318L));
                view.showMessage(emptyText, true);
            } else {
                setupAdapter(eventTypes, selectedType);
                String title = StringUtils.translate(StringDecoder.decode(-509166322684646L));
                view.showMessage(title, false);
            }
        } else {
            String errorMessage = StringUtils.translate(StringDecoder.decode(-509243632095974L));
            view.showMessage(errorMessage, true);
        }
    }

    @Override
    public void initPresenter() {
        String topBarTitle = StringUtils.translate(StringDecoder.decode(-509320941507302L));
        view.setTitle(topBarTitle);
        view.setLoading(false);
        // Without an area from restoreState nothing is loaded and the list stays empty, with no
        // message shown.
        if (area != null) {
            eventTypes = model.loadEventTypes(area.getId());
            refresh();
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }
}
