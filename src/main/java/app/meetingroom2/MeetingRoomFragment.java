/*
 * Shows the meeting-room chat screen on top of the generic wall chat fragment and backs it with
 * MeetingRoomChatPresenter. It implements the room view callbacks, mostly as dialogs whose confirm
 * buttons call back into the presenter. For example, the presenter's leave option opens
 * showTimePicker, whose confirm button calls showLoading. An options menu item opens the
 * presenter's room menu. A coworker banner is inserted above the top bar the first time showTitle
 * runs, and later calls reposition it. Several callbacks finish the host activity.
 */
package app.meetingroom2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;

import app.base.BaseActivity;

import app.chat.ChatListener;
import app.chat.WallChatFragment;

import app.dialog.DialogUtils2;

import app.util.CoworkerPickListener;
import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.util.StringUtils;

import com.valtevel.woworker.utils.AppUtils;

import popup.PopupDialogView;
import popup.PopupItem;

import strings.StringDecoder;

import vd.CoworkerBannerView;

import java.util.ArrayList;

/**
 * presenter is cast to RoomListView and ChatListener here, so the presenter it holds must
 * implement both.
 */
public class MeetingRoomFragment extends WallChatFragment implements RoomFormView, CoworkerPickListener {

    /**
     * Kept so menu clicks can be matched by item id.
     */
    private MenuItem optionsMenuItem;
    /**
     * Created lazily in showTitle; methods that use it skip their work while it is null.
     */
    private CoworkerBannerView joinBanner;

    public static MeetingRoomFragment newInstance(String idroom) {
        MeetingRoomFragment fragment = new MeetingRoomFragment();

        Bundle args = new Bundle();
        // The arguments carry the room id and a boolean fixed to false.
        args.putString(StringDecoder.decode(-408951850767078L), idroom);
        args.putBoolean(StringDecoder.decode(-409007685341926L), false);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is assigned before the base view setup runs, and the options menu is
        // enabled afterwards.
        presenter = new MeetingRoomChatPresenter(this);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 12 and order 2; the icon is tinted with the primary colour and always shown in
        // the bar.
        optionsMenuItem = menu.add(0, 12, 2, StringDecoder.decode(-409067814884070L));
        optionsMenuItem.setIcon(R.drawable.wallcell_icon_options);
        optionsMenuItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        optionsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (optionsMenuItem != null && optionsMenuItem.getItemId() == item.getItemId()) {
            ArrayList<PopupItem> options = ((RoomListView) presenter).getCoworkers();
            // The popup anchors to the view found in the activity by the menu item's id.
            View view = getActivity().findViewById(item.getItemId());

            // The list is empty while the presenter's noJoinData is true, and then no popup opens;
            // the base handler still runs.
            if (!options.isEmpty()) {
                new PopupDialogView((Activity) getContext(), view).showList(options);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void onCoworkerClicked(View v) {
        ((ChatListener) presenter).onCoworkerClicked((Coworker) v.getTag(), v);
    }

    @Override
    public void hideProgress() {
        // Finishes the host activity, then calls onReady.
        getActivity().finish();
        onReady();
    }

    @Override
    public void hideKeyboard() {
        // Titled with the room name and showing the room icon; confirm calls refreshView and
        // cancel does nothing.
        DialogUtils2.showImageDialog((BaseActivity) getActivity(), ((RoomListView) presenter).getSearchText(), StringUtils.localize(StringDecoder.decode(-409493016646374L)), ((RoomListView) presenter).getRoomId(), StringUtils.localize(StringDecoder.decode(-409600390828774L)), StringUtils.localize(StringDecoder.decode(-409630455599846L)), AppUtils.primaryColor, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RoomListView) presenter).refreshView();
            }
        }, MeetingRoomFragment::onCancelDelete, true);
    }

    @Override
    public void setRoom(String name, MeetingRoom room) {
        // Accept saves the room through showRoom, and cancel closes the screen; the final false is
        // passed through to the dialog helper.
        DialogUtils2.showConfirmDialog((BaseActivity) getActivity(), StringDecoder.decode(-410201686250214L), name, StringUtils.localize(StringDecoder.decode(-410205981217510L)), StringUtils.localize(StringDecoder.decode(-410236045988582L)), (dialog, which) -> onConfirmUpdateRoom(room, dialog, which), (dialog, which) -> onConfirmClose(dialog, which), false);
    }

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void clearErrors() {
        // Confirm calls showEmpty, which tells the repository to delete with flag 0.
        DialogUtils2.showImageDialog((BaseActivity) getActivity(), ((RoomListView) presenter).getSearchText(), StringUtils.localize(StringDecoder.decode(-409299743118054L)), ((RoomListView) presenter).getRoomId(), StringUtils.localize(StringDecoder.decode(-409432887104230L)), StringUtils.localize(StringDecoder.decode(-409462951875302L)), AppUtils.primaryColor, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RoomListView) presenter).showEmpty();
            }
        }, MeetingRoomFragment::onCancelOpenDoor, true);
    }

    @Override
    public void resetForm() {
        // Confirm calls clearForm, which tells the repository to delete with flag 1.
        DialogUtils2.showImageDialog((BaseActivity) getActivity(), ((RoomListView) presenter).getSearchText(), StringUtils.localize(StringDecoder.decode(-409102174622438L)), ((RoomListView) presenter).getRoomId(), StringUtils.localize(StringDecoder.decode(-409239613575910L)), StringUtils.localize(StringDecoder.decode(-409269678346982L)), AppUtils.primaryColor, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RoomListView) presenter).clearForm();
            }
        }, MeetingRoomFragment::onCancelCloseSession, true);
    }

    @Override
    public void showDatePicker() {
        // Shown after the room link has been copied to the clipboard.
        Toast.makeText(getContext(), StringUtils.localize(StringDecoder.decode(-409905333506790L)), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTimePicker() {
        // Confirm calls the presenter's showLoading, which loads coworkers for the room.
        DialogUtils2.showImageDialog((BaseActivity) getActivity(), ((RoomListView) presenter).getSearchText(), StringUtils.localize(StringDecoder.decode(-409660520370918L)), ((RoomListView) presenter).getRoomId(), StringUtils.localize(StringDecoder.decode(-409776484487910L)), StringUtils.localize(StringDecoder.decode(-409806549258982L)), AppUtils.primaryColor, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RoomListView) presenter).showLoading();
            }
        }, MeetingRoomFragment::onCancelLeave, true);
    }

    @Override
    public void showMessage(String title, String message) {
        // The button closes the screen; the context is cast to BaseActivity.
        DialogUtils2.showAlertDialog((BaseActivity) getContext(), title, message, StringUtils.localize(StringDecoder.decode(-410171621479142L)), (dialog, which) -> onConfirmFinish(dialog, which), false);
    }

    @Override
    public void onCancel() {
        ((RoomListView) presenter).setRefreshing(true);
        loadDraft();
    }

    @Override
    public void showTitle(String id) {
        // On the first call, the banner is inserted at index 1 of the top bar's parent and the top
        // bar is re-anchored below it. Every call then pins the banner to the parent's top; the id
        // argument is not used.
        if (joinBanner == null) {
            joinBanner = new CoworkerBannerView(getActivity());
            joinBanner.setClickListener(this::onCoworkerClicked);
            ((RelativeLayout) binding.topBar.getParent()).addView(joinBanner, 1);
            ((RelativeLayout.LayoutParams) binding.topBar.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            ((RelativeLayout.LayoutParams) binding.topBar.getLayoutParams()).addRule(RelativeLayout.BELOW, joinBanner.getId());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        joinBanner.setLayoutParams(params);
    }

    @Override
    public void showSubtitle(String text) {
        if (getActivity() != null) {
            // Empty text restores the default tinted background; otherwise the image at text is
            // loaded centre-cropped.
            if (TextUtils.isEmpty(text)) {
                binding.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_layout, null));
                binding.getRoot().getBackground().setColorFilter(getResources().getColor(R.color.layout_background), PorterDuff.Mode.SRC_ATOP);
            } else {
                ImageLoader.with(getActivity()).load(text).centerCrop().into(binding.backgroundImage);
            }
        }
    }

    @Override
    public void fillRoom(MeetingRoom room) {
        // The host activity must be a RoomChatActivity.
        if (getActivity() != null) {
            ((RoomChatActivity) getActivity()).configureRoomHeader(room);
        }
    }

    @Override
    public void showCoworkers() {
        // This fragment is the pick listener, and onCoworkerPicked ignores the int it receives
        // back.
        DialogUtils2.showCoworkerPicker((BaseActivity) getActivity(), StringUtils.localize(StringDecoder.decode(-409836614030054L)), ((RoomListView) presenter).getUserData(), this, 0);
    }

    @Override
    public void onCoworkerPicked(Coworker coworker, int roomId) {
        ((RoomListView) presenter).addCoworker(coworker);
    }

    @Override
    public boolean onBackPressed() {
        ((RoomListView) presenter).dismissDialog();
        // The presenter decides whether to finish or first show a dialog.
        return false;
    }

    @Override
    public void showRoomCoworkers(ArrayList<Coworker> coworkers, boolean showJoin) {
        if (joinBanner != null) {
            // Calls made before showTitle creates the banner are dropped.
            joinBanner.setCoworkers(coworkers, showJoin);
        }
    }

    @Override
    public void showProgress() {
        ((RelativeLayout.LayoutParams) binding.messagesContainer.getLayoutParams()).setMargins(0, DeviceInfo.dpToPx(51), 0, 0);
    }

    @Override
    public void addCoworker(Coworker coworker) {
        // Confirm calls removeCoworker, which sends an invitation for this coworker's id.
        DialogUtils2.showImageDialog((BaseActivity) getContext(), coworker.getCompleteName(), StringUtils.localize(StringDecoder.decode(-409978347950822L)), coworker.getImage(), StringUtils.localize(StringDecoder.decode(-410111491936998L)), StringUtils.localize(StringDecoder.decode(-410141556708070L)), AppUtils.primaryColor, v -> removeCoworkerFromRoom(coworker, v), MeetingRoomFragment::onCancelCoworkerProfile, true);
    }

    private void removeCoworkerFromRoom(Coworker coworker, View v) {
        ((RoomListView) presenter).removeCoworker(coworker);
    }

    @Override
    public void showFieldError(String field, String error) {
        // Confirm calls hideProgress, which finishes the activity.
        DialogUtils2.showInfoDialog((BaseActivity) getActivity(), field, error, StringUtils.localize(StringDecoder.decode(-409948283179750L)), (dialog, which) -> onConfirmBack(dialog, which));
    }

    // region no-op dialog buttons

    private static void onCancelDelete(View v) {

    }

    private static void onCancelOpenDoor(View v) {

    }

    private static void onCancelCloseSession(View v) {

    }

    private static void onCancelLeave(View v) {

    }

    private static void onCancelCoworkerProfile(View v) {

    }

    // endregion

    private void onConfirmUpdateRoom(MeetingRoom room, DialogInterface dialog, int which) {
        ((RoomListView) presenter).showRoom(room);
    }

    /**
     * Both close paths go through close, which checks that the fragment still has an activity.
     */
    private void onConfirmClose(DialogInterface dialog, int which) {
        close();
    }

    private void onConfirmFinish(DialogInterface dialog, int which) {
        close();
    }

    private void onConfirmBack(DialogInterface dialog, int which) {
        // Finishes the activity through hideProgress once the user acknowledges the info dialog.
        hideProgress();
    }

}
