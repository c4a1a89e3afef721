/*
 * Keeps the meeting-room list state between the repository and the view: the loaded areas, the
 * current search text and a single adapter. Each load or search rebuilds the list from areaData,
 * either copying all areas or building filtered copies. The result is then pushed into the adapter
 * and every group is expanded again. Tapping a room that has join data returns it at once; a
 * closed room gets an alert; any other room gets a confirmation that leads to a join request, and
 * on success onRoomLoaded returns the room.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.AreaList;

import contract.MeetingRoomPresenter;
import contract.MeetingRoomRepository;
import contract.MeetingRoomView;

import adapter.AreaListAdapter;

import app.util.StringUtils;

import java.util.ArrayList;

import strings.StringDecoder;

class SelectorMeetingRoomPresenter implements MeetingRoomPresenter {

    private final MeetingRoomView view;
    private final MeetingRoomRepository repository;
    private AreaListAdapter adapter;
    private AreaList areaData;
    /**
     * Starts from a decoded default and is replaced by search. buildAreaList treats an empty value
     * as no filter.
     */
    private CharSequence searchText = StringDecoder.decode(-242706551640806L);

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        // The indices refer to the visible, possibly filtered list, so the lookup must go through
        // the adapter rather than areaData.
        MeetingRoom target = (MeetingRoom) adapter.getChild(groupPosition, childPosition);

        // A room with non-empty join data is returned with no confirmation and no network call.
        if (!TextUtils.isEmpty(target.getJoinData())) {
            this.view.returnRoom(target);
        } else {
            if(target.isClosed()){
                view.showDialog(StringUtils.localize(StringDecoder.decode(-242710846608102L)), StringUtils.localize(StringDecoder.decode(-242745206346470L)));
                return;
            }

            // The room name is substituted into the localized template used for the confirmation
            // text.
            String message = AppUtils.replacePlaceholder(StringUtils.localize(StringDecoder.decode(-242899825169126L)), target.getName());
            view.confirmRoom(message, target);
        }
    }

    @Override
    public void onAreasLoaded(AreaList area) {
        this.areaData = area;
        refreshList();
    }

    @Override
    public void search(String searchText, boolean closeTeclado) {
        this.searchText = searchText;
        // Before the areas arrive, the text is only stored. onAreasLoaded then applies it, so a
        // search typed while loading still takes effect.
        if (areaData != null) {
            refreshList();
        }
    }

    @Override
    public void showMessage(String message) {
        this.view.showToast(message);
    }

    @Override
    public void joinRoom(MeetingRoom room) {
        repository.requestJoin(room);
    }

    @Override
    public void onRoomLoaded(MeetingRoom target) {
        this.view.returnRoom(target);
    }

    @Override
    public void errorService(HappyException e) {
        this.view.errorService(e);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    public SelectorMeetingRoomPresenter(MeetingRoomView view) {
        this.view = view;
        // The repository is wired both ways. setPresenter has to run before start calls loadAreas,
        // because the repository skips its callbacks while its presenter is null.
        this.repository = new SelectorMeetingRoomRepository(view.getContext());
        this.repository.setPresenter(this);
    }

    @Override
    public void start() {
        // Listeners are bound before loading begins, so input is handled as soon as the list
        // appears.
        view.bindChildClick();
        view.bindListeners();
        repository.loadAreas();
    }

    private void refreshList() {
        ArrayList<CompanyArea> areas = buildAreaList();

        // The adapter is created once and then reused; later refreshes only replace its areas, so
        // the list view keeps the same adapter.
        if (adapter == null) {
            adapter = new AreaListAdapter(areas);
            view.setAdapter(adapter);
        } else {
            adapter.updateAreas(areas);
        }

        // Uses the size of the list just built, which can be smaller than areaData when a filter
        // drops areas.
        view.expandGroups(areas.size());
    }

    private ArrayList<CompanyArea> buildAreaList() {
        // The unfiltered branch wraps the areas in a new list instead of handing areaData's own
        // list to the adapter.
        return (TextUtils.isEmpty(searchText)) ? new ArrayList<>(areaData.getAreas()) : filterAreas(areaData.getAreas());
    }

    private ArrayList<CompanyArea> filterAreas(ArrayList<CompanyArea> areas) {
        ArrayList<CompanyArea> filteredAreas = new ArrayList<>();

        for (CompanyArea area : areas) {
            // A fresh area with copied name and icon receives the matches, so the stored area
            // keeps its full room list for later searches.
            CompanyArea realArea = new CompanyArea();
            realArea.setName(area.getName());
            realArea.setIcon(area.getIcon());

            ArrayList<MeetingRoom> filteredRooms = new ArrayList<>();

            for (MeetingRoom desk : area.getMeetingRoomList()) {
                // The match is a case-sensitive substring test on the room name, or else on any
                // user's name. With "Bo", a room named "Board" matches, while a room named "board"
                // matches only if one of its users' names contains "Bo". The break stops a room
                // from being added twice.
                if (desk.getName().contains(searchText)) {
                    filteredRooms.add(desk);
                } else {
                    for(Coworker coworker:desk.getUsers()) {
                        if (coworker.getName().contains(searchText)) {
                            filteredRooms.add(desk);
                            break;
                        }
                    }
                }
            }


            // Areas with no matching rooms are left out, so both the group count and the group
            // positions change.
            if (!filteredRooms.isEmpty()) {
                realArea.getMeetingRoomList().addAll(filteredRooms);
                filteredAreas.add(realArea);
            }
        }

        return filteredAreas;
    }
}
