package addmembers;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.util.ArrayList;

import app.area.CoworkerAdapter;
import app.prefs.ApiResponse;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;
import requests.CoworkerFilterRequest;
import strings.StringDecoder;

/**
 * Searches the coworkers and lists them; a tapped coworker joins the selection once. With a
 * group id in the extras the selection is returned to the caller, otherwise it goes on to the
 * group detail step. The next button shows only while something is selected.
 */
public class CreateGroupAddMembersPresenterImpl implements CreateGroupAddMembersPresenter,
        CoworkerFilterRequest.CoworkerFilterRequestListener {

    private final CreateGroupAddMembersScreen screen;
    private final ArrayList<Coworker> coworkers = new ArrayList<>();
    /**
     * The ids of the selected members, rebuilt from the screen's member list before use because
     * removals happen there.
     */
    private final ArrayList<String> selectedIds = new ArrayList<>();
    private CoworkerAdapter adapter;
    private String groupId;
    /**
     * Kept so onStart repeats the last search; empty at first.
     */
    private String query = "";

    public CreateGroupAddMembersPresenterImpl(CreateGroupAddMembersScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onRestore(Bundle extras) {
        if (extras != null) {
            // The same keys the members screen of a group opens this one with.
            groupId = extras.getString(StringDecoder.decode(-324469844054758L));
        }
    }

    @Override
    public boolean isEditMode() {
        // Any group id from the extras, even an empty one, means edit mode.
        return groupId != null;
    }

    @Override
    public void onStart() {
        screen.setupRecyclerView();
        screen.setupSearch();
        screen.setupSelectionListener();
        screen.setupNextButton();
        // Built on every onStart over the same coworkers list, so it shows what the last reply
        // filled in.
        adapter = new CoworkerAdapter(screen.getActivity(), coworkers, 4, false, false,
                UserSession.getCurrent(screen.getContext()), false, new CoworkerAdapter.CoworkerAdapterListener() {
                    @Override
                    public void onItemClick(View view) {
                        // Only rows tagged with a Coworker select; other taps are ignored.
                        if (view.getTag() instanceof Coworker) {
                            selectCoworker((Coworker) view.getTag());
                        }
                    }

                    @Override
                    public void onActionClick(View view) {
                    }

                    @Override
                    public void onFooterClick(View view) {
                    }

                    @Override
                    public void onUserInfoClick(UserInfo userInfo) {
                    }
                }, false);
        // The adapter gets this same list instance, so clearing and refilling selectedIds updates
        // its marks without passing it again.
        adapter.setSelectedIds(selectedIds);
        screen.getRecyclerView().setAdapter(adapter);
        // Repeats the last search, with the loading message.
        search(query, true);
    }

    /** The ids of the members now selected; removals happen in the screen's member list. */
    private void refreshSelectedIds() {
        // Cleared in place rather than replaced, because the adapter holds this instance.
        selectedIds.clear();
        for (Coworker coworker : screen.getSelectedCoworkers()) {
            selectedIds.add(coworker.getId());
        }
    }

    @Override
    public void onResume() {
        // The selection may have changed on the detail step or by removals in the member list.
        refreshSelectedIds();
        // Null when onResume comes before onStart has built it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateSelectionState();
    }

    @Override
    public void onSearch(String query) {
        this.query = query;
        search(query, true);
    }

    @Override
    public void onQueryChanged(String query) {
        this.query = query;
        // Typing searches without a loading message on every keystroke.
        search(query, false);
    }

    @Override
    public void onNextClicked() {
        // An empty selection alerts first, in either mode.
        if (screen.getSelectedCoworkers().isEmpty()) {
            screen.showInfoAlert();
        } else if (isEditMode()) {
            screen.returnSelectedMembers();
        } else {
            screen.openGroupDetail();
        }
    }

    private void selectCoworker(Coworker coworker) {
        // Rebuilt first, so a member removed in the list can be picked again.
        refreshSelectedIds();
        // A coworker without an id cannot be selected, and a second tap on a selected one does
        // nothing.
        if (coworker.getId() == null || selectedIds.contains(coworker.getId())) {
            return;
        }
        selectedIds.add(coworker.getId());
        screen.addMember(coworker);
        // Clicks come from the adapter, so it exists here.
        adapter.notifyDataSetChanged();
        updateSelectionState();
    }

    private void updateSelectionState() {
        if (screen.getSelectedCoworkers().isEmpty()) {
            screen.hideNextButton();
            screen.onSelectionHidden();
        } else {
            screen.showNextButton();
            screen.onSelectionShown();
        }
    }

    private void search(String text, boolean showLoading) {
        UserSession session = UserSession.getCurrent(screen.getContext());
        // Without a session nothing is searched, and no result or error follows.
        if (session == null) {
            return;
        }
        // The group id is null when creating and is sent with the search all the same.
        String url = UrlBuilder.getSearchUrl(session.getToken(), groupId, text,
                DeviceInfo.getLanguage(screen.getContext()), DeviceInfo.getAppVersion(screen.getContext()));
        if (showLoading) {
            // The loading message is a toast, not a dialog.
            screen.showToast(StringUtils.translate(StringDecoder.decode(-517915171066598L)));
        }
        CoworkerFilterRequest.execute(url, this);
    }

    @Override
    public void onCoworkersLoaded(ArrayList<Coworker> result) {
        screen.finishLoading();
        // The adapter keeps this same list instance, so it is refilled in place.
        coworkers.clear();
        if (result != null) {
            // A null result leaves the list empty.
            coworkers.addAll(result);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(ApiResponse response) {
        screen.finishLoading();
        // A null reply gives an exception without a message.
        screen.errorService(new ServiceBadResponseException(response != null ? response.getMsg() : null));
    }

    @Override
    public void onFailure(HappyException e) {
        // Failures end the same way as failureCall: loading stops and the error is shown.
        failureCall(e);
    }

    @Override
    public void failureCall(HappyException exception) {
        screen.finishLoading();
        screen.errorService(exception);
    }
}
