/*
 * Connects the meeting-room fragment to its repository. loadRooms returns cached rooms at once
 * while the repository requests fresh ones, which come back through onRoomsLoaded; both paths feed
 * updateAdapter. A tap on a row leads to entering the chat, a closed-room alert, or a join
 * confirmation that ends in bookRoom. readArguments must run before loadRooms or reloadRooms,
 * since both read the category.
 */
package app.meetingroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.response.MeetingRoomListResponse;
import app.util.StringUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class MeetingRoomPresenter implements MeetingRoomPresenterView {



    private final MeetingRoomListView view;
    private final MeetingRoomModel model;
    private MeetingRoomListResponse rooms;
    private MeetingRoomAdapter adapter;
    private Category category;
    private CompanyArea companyArea;

    public MeetingRoomPresenter(MeetingRoomListView view) {
        this.view = view;
        // Registering itself right away lets the repository's asynchronous results and messages
        // reach this presenter.
        model = new MeetingRoomRepository(view.getContext());
        model.setPresenter(this);
    }

    @Override
    public void setupView() {
        view.setupList();

    }

    /**
     * The tapped row's tag decides the outcome. A room with join data opens directly, and a closed
     * room gets an alert. Any other room gets a confirmation with its name substituted into the
     * prompt. Tags that are not rooms are ignored.
     */
    private void handleRoomTap(Object item) {
        if (item instanceof MeetingRoom) {
            MeetingRoom meetingRoom = (MeetingRoom) item;
            if (!TextUtils.isEmpty(meetingRoom.getJoinData())) {
                enterRoom(meetingRoom);
            } else if (meetingRoom.isClosed()) {

                view.showDialog(StringUtils.getString(

                        StringDecoder.decode(-410712787358438L)),

                        StringUtils.getString(
                                StringDecoder.decode(-410747147096806L)
                        )
                );
            } else {
                String requestJoin = StringUtils.getString(
                        StringDecoder.decode(-410901765919462L)
                );
                String message = AppUtils.replacePlaceholder(requestJoin, meetingRoom.getName());
                view.showJoinDialog(message, meetingRoom);
            }
        }
    }

    private void enterRoom(MeetingRoom item) {
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-411017730036454L), item);
        view.openChat(args);
    }

    @Override
    public void loadRooms() {
        // The returned value is the cached copy, possibly null; newer data arrives later through
        // onRoomsLoaded.
        rooms = model.fetchRooms(category.getId());
        updateAdapter();
    }

    @Override
    public void onRoomsLoaded(MeetingRoomListResponse rooms) {
        this.rooms = rooms;
        updateAdapter();
    }

    @Override
    public void bookRoom(MeetingRoom room) {
        model.joinRoom(room);
    }

    @Override
    public void reloadRooms() {
        // Only starts the server request; the cached return value is dropped, and the list updates
        // once onRoomsLoaded fires.
        model.fetchRooms(category.getId());
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }


    /**
     * A null or empty list leaves the current rows on screen. The adapter is built once, so the
     * item width is captured at that moment; later calls only swap its data.
     */
    private void updateAdapter() {
        if (rooms != null && !rooms.getMeetingRoomList().isEmpty()) {
            if (adapter == null) {
                adapter = new MeetingRoomAdapter(view.getActivity(),
                        rooms.getMeetingRoomList(), view.getItemWidth(),
                        this::onItemClick);
                view.setAdapter(adapter);
            } else {
                adapter.setData(rooms.getMeetingRoomList());
            }
        }
    }

    private void onItemClick(View v) {
        handleRoomTap(v.getTag());
    }


    @Override
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            category = (Category) arguments.getSerializable(StringDecoder.decode(-410648362848998L));
            companyArea = (CompanyArea) arguments.getSerializable(StringDecoder.decode(-410687017554662L));
        }
    }

    @Override
    public void openRoom(MeetingRoom room) {
        this.enterRoom(room);
    }

    @Override
    public void showSnackbar(String rooms) {
        view.showToast(rooms);
    }

}
