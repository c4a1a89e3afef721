/*
 * Hosts the meeting-room list and acts as the view for MeetingRoomPresenter. onCreateView inflates
 * the binding, creates the presenter, sets up the grid and reads the arguments; each onResume then
 * loads rooms. Reloads also come from swipe-to-refresh, a MEETING_ROOMS_UPDATED event and a
 * validate call. The fragment listens for the last two only between onStart and onStop.
 */
package app.meetingroom;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.FragmentMeetingRoomsBinding;
import app.dialog.DialogUtils2;
import app.events.ActionEvent;
import app.events.ResultListener;
import app.events.ResultListenerRegistry;
import app.validation2.Validator;
import app.validation2.ValidatorRegistry;
import feed.CategoryListener;
import feed.StoryActionListener;
import display.DisplayUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class MeetingRoomsFragment extends BaseFragment
        implements MeetingRoomListView, StoryActionListener, ResultListener,
        Validator {


    private MeetingRoomPresenterView presenter;
    /**
     * Stays 0 if setupList runs without a context, which makes every item width 0.
     */
    private int columnWidth = 0;
    private FragmentMeetingRoomsBinding binding;

    /**
     * Puts the category and area into the arguments as serializables for readArguments to pick up.
     */
    public static BaseFragment newInstance(Category category, CompanyArea comArea) {
        MeetingRoomsFragment fragment = new MeetingRoomsFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-411142284088038L), category);
        args.putSerializable(StringDecoder.decode(-411180938793702L), comArea);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showToast(String message) {
        // Messages are shown inside the progress dialog, not as a toast; finishLoading dismisses
        // it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void openChat(Bundle args) {
        Intent intent = new Intent(getActivity(), RoomChatActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public void setCategoryListener(CategoryListener listener) {

    }

    @Override
    public void onStoryClicked(Story story) {

    }

    @Override
    public void refreshStories() {

    }

    @Override
    public void errorService(HappyException e) {
        // A detached fragment has no activity, so the error is dropped; the host must be a
        // BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void showDialog(String title, String message) {
        DialogUtils2.showAlert((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
        // Also stops the swipe spinner. binding is set in onCreateView, so this must not run
        // earlier.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public boolean validate(String actionTag, String typeTag, int id) {
        // Only a type tag of "21" is consumed here: it triggers a reload and returns false. Any
        // other tag returns true.
        if (String.valueOf(21).equals(typeTag)) {
            presenter.reloadRooms();
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMeetingRoomsBinding.inflate(inflater, container, false);
        // Order matters here. The binding must exist before setupView reaches setupList. The
        // arguments must be read before onResume calls loadRooms, which needs the category.
        presenter = new MeetingRoomPresenter(this);
        presenter.setupView();
        presenter.readArguments(getArguments());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadRooms();
    }

    @Override
    public void onStart() {
        super.onStart();
        ResultListenerRegistry.register(this);
        ValidatorRegistry.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ResultListenerRegistry.unregister(this);
        ValidatorRegistry.unregister(this);
    }

    @Override
    public void setupList() {
        if (getContext() != null) {
            // Example: with a 1080 px screen and getPaddingPx(22) returning 66, columnWidth is
            // 1014 and getItemWidth gives 507.
            columnWidth = DisplayUtils.getScreenWidth(getContext()) - DeviceInfo.getPaddingPx(22);
            binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
            binding.swipeRefresh.setOnRefreshListener(this::reloadRooms);
        }
    }

    @Override
    public boolean handleResult(ActionEvent event, Bundle originData) {
        // Returning true marks the event as handled; loadRooms both redisplays the cache and
        // requests fresh rooms.
        if (event == ActionEvent.MEETING_ROOMS_UPDATED) {
            presenter.loadRooms();
            return true;
        }
        return false;
    }

    private void reloadRooms(){
        presenter.reloadRooms();
    }

    @Override
    public void showJoinDialog(String id, MeetingRoom item) {
        DialogUtils2.showConfirm((BaseActivity) getActivity(),
                StringDecoder.decode(-411206708597478L),
                id, StringUtils.getString(StringDecoder.decode(-411211003564774L)),
                StringUtils.getString(StringDecoder.decode(-411241068335846L)),
                (dialog, which) -> this.bookRoom(item, dialog, which));
    }

    private void bookRoom(MeetingRoom item, DialogInterface dialog, int which) {
        presenter.bookRoom(item);
    }

    @Override
    public void setAdapter(MeetingRoomAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemWidth() {
        // Integer division drops the remainder: 1015 gives 507.
        return (columnWidth / 2);
    }
}
