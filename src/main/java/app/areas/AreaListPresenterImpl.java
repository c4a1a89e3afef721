/*
 * Drives a list screen of company areas: it loads area groups from a repository it creates,
 * filters them by the current mode and search text, and pushes the result to a view through a
 * lazily created adapter. Repository callbacks such as onAreasLoaded, onAreaUpdated and
 * onAreaRemoved replace or edit the cached areaData and refresh the list. Opening an area can be
 * deferred through pendingAreaId until the next onAreasLoaded. Clicks are blocked by clickLocked
 * until a callback that finishes the selection unlocks them. The mode string, set by restoreState,
 * decides filtering, the empty-state message, the floating menu options and which actions are
 * visible.
 */
package app.areas;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.area2.CompanyAreaAdapter;
import app.response.CompanyAreaGroups;
import app.response.UserSession;
import app.util.StringUtils;
import fabmenu.FabMenuItem;
import strings.StringDecoder;
import ui.tiles.MetricGridView;

import java.util.ArrayList;

public class AreaListPresenterImpl implements CompanyAreaView {

    private final CompanyAreasView view;
    private final CompanyAreaContract repository;
    private final UserSession userData;
    /**
     * When false, the next onAreasLoaded skips its refreshList, because the caller already
     * refreshed; onAreasLoaded then sets it back to true.
     */
    private boolean reload = true;
    /**
     * Id of an area to open once data next arrives; onAreasLoaded acts on it only when it is
     * non-empty.
     */
    private String pendingAreaId = StringDecoder.decode(-247053058544358L);
    private CompanyAreaGroups areaData;
    /**
     * Set by onAreaClick and cleared by showArea, openMeetingRoom, errorService and
     * onCoworkerError, so only one selection is handled at a time.
     */
    private boolean clickLocked = false;
    private String mode;
    private CompanyAreaAdapter adapter;
    private Coworker coworker;

    /**
     * The presenter is attached to the repository before user data is read, and userData is
     * captured once here, so later session changes are only seen through hasAreas.
     */
    public AreaListPresenterImpl(CompanyAreasView view) {
        this.view = view;
        this.repository = new CompanyAreaPresenter(view.getActivity());

        repository.attachView(this);
        userData = repository.getUserData();
    }

    /**
     * A non-empty list hides the empty content; an empty one shows a message chosen by mode and by
     * whether search text is present.
     */
    private void showEmptyState(ArrayList<CompanyArea> areaList) {
        if (areaList.size() == 0) {

            View.OnClickListener listener = null;
            SpannableString message = null;
            String search = view.getSearchText();
            int emptyState = 0;

            // Only mode "-8" gets the empty-state drawable and, when a search is present, a fully
            // highlighted message that opens the create-conversation screen with the search text
            // when tapped.
            if (String.valueOf(-8).equals(mode)) {
                if (TextUtils.isEmpty(search)) {
                    message = new SpannableString(StringUtils.translate(StringDecoder.decode(-247413835797222L)));
                } else {
                    message = new SpannableString(AppUtils.formatString(StringUtils.translate(StringDecoder.decode(-247516915012326L)), search));
                    message.setSpan(
                            new ForegroundColorSpan(AppUtils.highlightColor),
                            0,
                            message.length(),
                            0);

                    listener = v -> AreaListPresenterImpl.this.openAreaDirectory(search, v);
                }

                emptyState = R.drawable.wow_icon_empty_state_msg;

            } else {
                if (TextUtils.isEmpty(search)) {
                    message = new SpannableString(StringUtils.translate(StringDecoder.decode(-247624289194726L)));
                } else {
                    message = new SpannableString(StringUtils.translate(StringDecoder.decode(-247697303638758L)));
                }

                // The other modes use drawable 0 and no listener, and also call hideLoader.
                hideLoader();
            }

            view.showErrorState(message, emptyState, listener);

        } else view.hideContent();
    }

    /**
     * Matches are case-insensitive substring tests on normalized names, and an empty search
     * matches every area.
     */
    private ArrayList<CompanyArea> filterAreas(ArrayList<CompanyArea> areas, String search) {
        ArrayList<CompanyArea> areaList = new ArrayList<>();
        // Outside mode "-8", only non-individual areas are kept, and only when mode is "-5"; any
        // other mode value yields an empty list.
        if (!String.valueOf(-8).equals(mode)) {
            for (CompanyArea area : areas) {
                if (TextUtils.isEmpty(search) || AppUtils.normalize(area.getName()).toLowerCase().contains(AppUtils.normalize(search).toLowerCase())) {
                    if (String.valueOf(-5).equals(mode) && !area.isIndividual()) {
                        areaList.add(area);
                    } else if (String.valueOf(-8).equals(mode) && area.isIndividual()) {
                        areaList.add(area);
                    }
                }
            }
        } else {
            for (CompanyArea area : areas) {
                if (TextUtils.isEmpty(search) || AppUtils.normalize(area.getName()).toLowerCase().contains(AppUtils.normalize(search).toLowerCase())) {
                    areaList.add(area);
                }
            }
        }
        return areaList;
    }

    /**
     * pendingAreaId is cleared first so onAreasLoaded does not open the same area again. A cached
     * area is shown at once; otherwise the repository is asked to fetch it.
     */
    private void loadArea(String areaId) {
        pendingAreaId = StringDecoder.decode(-247735958344422L);
        CompanyArea area = repository.findArea(areaId);
        if (area == null) {
            repository.sendRequest(areaId);
        } else {
            coworker = null;
            showArea(area);
        }
    }

    /**
     * Needs coworker to be non-null, as reselectArea checks. The first group whose userId equals
     * the coworker id wins; with no match or null data, the initial decoded id is passed to
     * loadArea.
     */
    private void selectAreaForCoworker(CompanyAreaGroups coworkerAreas) {
        String areaId = StringDecoder.decode(-247740253311718L);
        if (coworkerAreas != null) {
            for (int i = 0; i < coworkerAreas.getGroups().size(); i++) {
                CompanyArea area = coworkerAreas.getGroups().get(i);
                if (area.getUserId().equals(coworker.getId())) {
                    areaId = area.getId();
                    break;
                }
            }
        }
        loadArea(areaId);
    }

    /**
     * Depth-first search that stops at the first category of type 17. For example, if only a
     * grandchild area holds such a category, the top-level loops find none, recurse into the
     * children, and true propagates back up.
     */
    private boolean containsType17(ArrayList<CompanyArea> areas) {
        boolean contains = false;
        for (int i = 0; i < areas.size() && !contains; i++) {
            CompanyArea area = areas.get(i);
            for (int j = 0; j < area.getCategories().size() && !contains; j++) {
                Category cat = area.getCategories().get(j);
                if (cat.getType() == 17) {
                    contains = true;
                }
            }

            // Search nested areas recursively
            if (!contains && !area.getAreas().isEmpty()) {
                contains = containsType17(area.getAreas());
            }
        }

        return contains;
    }

    /**
     * Lazily creates an empty group container so callers never handle a null areaData.
     */
    private CompanyAreaGroups ensureAreaData() {
        if (areaData == null) {
            areaData = new CompanyAreaGroups();
        }
        return areaData;
    }

    /**
     * deleteItemAt(8) runs only when the view reports no empty view.
     */
    private void hideLoader() {
        if (!view.hasEmptyView()) {
            repository.deleteItemAt(8);
        }
    }

    /**
     * Reads the current session each call rather than the captured userData, and is false when no
     * session exists.
     */
    private boolean hasAreas() {
        UserSession data = repository.getUserData();
        if (data != null) {
            return containsType17(data.getCompany().getAreas());
        }
        return false;
    }

    private void onAreaClick(View view) {
        // Ignore further clicks until the current selection is handled
        if (!clickLocked) {
            clickLocked = true;
            CompanyArea area = (CompanyArea) view.getTag();
            selectArea(area);
        }
    }

    /**
     * The adapter is built on the first call and then only receives new data. The loading
     * indicator shows only for more than 10 items: 11 gives true, 10 gives false.
     */
    private void refreshList() {
        ArrayList<CompanyArea> data = filterAreas(ensureAreaData().getGroups(), StringDecoder.decode(-247409540829926L));

        if (adapter == null) {
            adapter = new CompanyAreaAdapter(
                    view.getContext(),
                    userData,
                    data,
                    false,
                    view -> AreaListPresenterImpl.this.onAreaClick(view),
                    v -> AreaListPresenterImpl.this.onAreaAction(v)
            );
            view.setAdapter(adapter);
        } else adapter.setAreas(data);

        showEmptyState(data);
        boolean more = data.size() > 10;
        view.setLoadingVisible(more);
    }

    /**
     * Availability is copied from the cached group before opening, and the click lock is released
     * afterwards.
     */
    private void showArea(CompanyArea area) {
        syncAvailability(area);
        boolean isPrivate = String.valueOf(-8).equals(mode);
        view.openWall(area, isPrivate);
        clickLocked = false;
    }

    /**
     * Menu item ids 0 and 1 set here are the ones onCreateOptionSelected branches on. A missing
     * session or a quarantined value of 1 hides the button in every mode.
     */
    private void showCreateOptions() {
        if (userData == null || userData.getUser().getQuarantined() == 1) {
            view.hideFab();
        } else if (String.valueOf(-8).equals(mode)) {
            if (!userData.getUser().isInteractiveEnabled()) {
                view.hideFab();
            } else if (hasAreas()) {
                ArrayList<FabMenuItem> options = new ArrayList<>();
                options.add(new FabMenuItem(0, StringUtils.translate(StringDecoder.decode(-247096008217318L)), 0, 0));
                options.add(new FabMenuItem(1, StringUtils.translate(StringDecoder.decode(-247203382399718L)), 0, 0));
                view.setFabMenuItems(options);
            } else view.setupFab();
        } else {
            // Outside mode "-8", option 0 is always offered and option 1 only if either
            // personal-group permission is enabled.
            ArrayList<FabMenuItem> options = new ArrayList<>();
            options.add(new FabMenuItem(0, StringUtils.translate(StringDecoder.decode(-247276396843750L)), 0, 0));
            if (userData.getUser().isCreatePersonalGroupEnabled() || userData.getUser().isCreatePrivatePersonalGroupEnabled()) {
                options.add(new FabMenuItem(1, StringUtils.translate(StringDecoder.decode(-247353706255078L)), 0, 0));
            }
            view.setFabMenuItems(options);
        }
    }

    /**
     * The meeting-room and loadArea fetch paths leave clickLocked set until a repository callback
     * releases it.
     */
    private void selectArea(CompanyArea area) {
        if (area.isMeetingRoom()) {
            repository.removeMember(area.getId());
        } else if (String.valueOf(-8).equals(mode)) {
            loadArea(area.getId());
        } else showArea(area);

    }

    /**
     * Only the first cached group with the same id is used; without a match the area keeps its own
     * availability.
     */
    private void syncAvailability(CompanyArea area) {
        for (CompanyArea groupArea : ensureAreaData().getGroups()) {
            if (area.getId().equals(groupArea.getId())) {
                area.setUserAvailability(groupArea.getUserAvailability());
                break;
            }
        }
    }

    /**
     * Replaces the whole cache, then opens any area deferred by onAreaUpdated or an earlier
     * loadArea.
     */
    @Override
    public void onAreasLoaded(CompanyAreaGroups data) {
        this.areaData = data;
        if (reload) { refreshList(); }
        reload = true;
        if (!TextUtils.isEmpty(pendingAreaId)) {
            loadArea(pendingAreaId);
        }
    }

    @Override
    public void openMeetingRoom(MeetingRoom room) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-247748843246310L), room);
        view.openRoomChat(bundle);
        clickLocked = false;
    }

    @Override
    public void refresh() {
        view.setupRecyclerView();
        view.setupListeners();
        showCreateOptions();
    }

    @Override
    public void errorService(HappyException exception) {
        clickLocked = false;
        view.errorService(exception);
    }

    /**
     * Does nothing before refreshList has created the adapter. When exactly one area matches, it
     * is selected straight away.
     */
    @Override
    public void onSearch(String search, boolean isReload) {
        if (adapter != null) {
            ArrayList<CompanyArea> filtered = filterAreas(ensureAreaData().getGroups(), search);
            adapter.setAreas(filtered);
            if (filtered.size() == 1) {
                selectArea(filtered.get(0));
            }

            showEmptyState(filtered);
        }
    }

    /**
     * With refreshList true, opening is deferred to the next onAreasLoaded through pendingAreaId;
     * otherwise the area is shown now.
     */
    @Override
    public void onAreaUpdated(CompanyArea updatedArea, boolean refreshList) {
        reload = false;
        ensureAreaData().addGroup(updatedArea);
        refreshList();

        if (refreshList) {
            pendingAreaId = updatedArea.getId();
        } else if (updatedArea != null) {
            showArea(updatedArea);
        }
    }

    @Override
    public void onCreateOptionSelected(FabMenuItem item) {
        if (String.valueOf(-8).equals(mode)) {
            if (item.getId() == 0) {
                view.openMeetingRoomSelector();
            } else if (item.getId() == 1) {
                openHelp();
            }
        } else if (item.getId() == 0) {
            view.openAddMembers();
        } else if (item.getId() == 1) {
            view.openJoinGroup();
        }
    }

    @Override
    public void onCoworkerLoaded(Coworker coworker) {
        reload = true;
        this.coworker = coworker;
    }

    /**
     * With a loaded coworker a confirm dialog is shown instead of the error, and the click lock is
     * released in both cases.
     */
    @Override
    public void onCoworkerError(HappyException exception) {
        if (coworker != null) {
            view.showConfirmDialog(coworker.getCompleteName());
        } else errorService(exception);
        clickLocked = false;
    }

    @Override
    public void onAreaRemoved(CompanyArea area) {
        reload = false;
        ensureAreaData().removeGroup(area);
        refreshList();
    }

    @Override
    public void reselectArea() {
        if (coworker != null) {
            selectAreaForCoworker(ensureAreaData());
        }
    }

    /**
     * Action "5" is visible in mode "-5"; actions "4", "5" and "21" are visible in mode "-8". For
     * example, action "21" in mode "-5" gives false.
     */
    @Override
    public boolean isActionVisible(String actionCode) {
        boolean visible = false;
        boolean hasTeam = false;

        if (String.valueOf(5).equals(actionCode) && String.valueOf(-5).equals(mode)) {
            hasTeam = true;
        }

        if ((String.valueOf(4).equals(actionCode) || String.valueOf(5).equals(actionCode) || String.valueOf(21).equals(actionCode)) && String.valueOf(-8).equals(mode)) {
            visible = true;
        }

        return visible || hasTeam;
    }

    @Override
    public void onAreaSelected(CompanyArea area) {
        coworker = null;
        showArea(area);
    }

    /**
     * Needs a loaded coworker; its id is sent as a one-item list and the coworker is then cleared.
     */
    @Override
    public void removeCoworker() {
        ArrayList<String> coworkerIds = new ArrayList<>();
        coworkerIds.add(coworker.getId());
        repository.addMembers(coworkerIds);
        coworker = null;
    }

    /**
     * Only the first 8 areas become tiles; a list of 12 still yields 8.
     */
    @Override
    public void showAreaPreviews(ArrayList<CompanyArea> areas) {
        ArrayList<MetricGridView.TileItem> tiles = new ArrayList<>();

        // At most 8 tiles are shown
        for (int i = 0; i < areas.size() && i < 8; i++) {
            CompanyArea area = areas.get(i);
            tiles.add(new MetricGridView.TileItem(
                    area.getIcon(),
                    area.getNumberPublications(),
                    area.isRecommendedGroup()
            ));
        }

        view.showFilterView(tiles, v -> AreaListPresenterImpl.this.onMoreClick(v));
    }

    /**
     * Mode "-8" reads from loadData and other modes from loadRequestData; the refresh flag is
     * reset whether or not the list is rebuilt.
     */
    @Override
    public void reloadAreas(boolean setAdapter) {
        if (String.valueOf(-8).equals(mode)) {
            areaData = repository.loadData();
        } else areaData = repository.loadRequestData();

        if (setAdapter) {
            refreshList();
        }

        view.resetRefreshFlag();
    }

    private void openAreaDirectory(String query, View view) {
        this.view.openCreateConversation(query);
    }

    private void onAreaAction(View view) {
        CompanyArea area = (CompanyArea) view.getTag();
        this.view.showAreaDialog(area);
    }

    private void onMoreClick(View view) {
        this.view.openAddMembers();
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void toggleFavorite(CompanyArea area) {
        repository.requestJoin(area);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * A null bundle leaves mode unchanged; a bundle without the key gives the decoded default.
     */
    @Override
    public void restoreState(Bundle state) {
        if (state != null) {
            mode = state.getString(StringDecoder.decode(-247057353511654L), StringDecoder.decode(-247091713250022L));
        }
    }

    @Override
    public void reloadFromCache() {
        reloadAreas(false);
    }

    @Override
    public void openHelp() {
        String url = StringDecoder.decode(-247744548279014L);
        view.openCreateConversation(url);
    }

    @Override
    public void showAreaDetail(CompanyArea area) {showArea(area);}

}
