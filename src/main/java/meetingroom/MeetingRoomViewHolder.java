/*
 * A RecyclerView row for a meeting room that also acts as the view for its own presenter. The
 * adapter calls bind, which tags the root with the room and hands it to the presenter; the
 * presenter then calls back into the show methods to fill the image, name, status, user list and
 * join button. Clicks on the details and join buttons, and the confirm and cancel buttons of the
 * name dialog, are forwarded to the presenter. The activity passed in is cast to BaseActivity for
 * error handling and for the dialog, so it must be one.
 */
package meetingroom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.ItemMeetingRoomBinding;

import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.util.StringUtils;

import app.dialog.DialogUtils2;

import strings.StringDecoder;

public class MeetingRoomViewHolder extends RecyclerView.ViewHolder implements MeetingRoomView {

    private final ItemMeetingRoomBinding binding;
    private final MeetingRoomListener presenter;
    private final Activity activity;

    public MeetingRoomViewHolder(Activity activity, ItemMeetingRoomBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.activity = activity;
        // Each holder owns one presenter that keeps the last bound room, so rebinding a recycled
        // holder replaces that room.
        presenter = new MeetingRoomPresenter(this);
    }

    //************************************************************************
    // Private methods
    //************************************************************************

    private void onDetailsClick(View view) {
        presenter.onDetails();
    }

    private void onNameClick(View view) {
        presenter.onName();
    }

    private void onConfirm(DialogInterface dialog, int which) {
        // Confirming triggers a fetch. The presenter's joining flag stays set until the result
        // arrives as onExit.
        presenter.onRefresh();
    }

    private void onCancel(DialogInterface dialog, int which) {
        // Cancelling clears the presenter's joining flag so the join button can open the dialog
        // again.
        presenter.onReset();
    }

    //************************************************************************
    // Public methods
    //************************************************************************


    public void bind(MeetingRoom room, int height) {
        // The tag makes the bound room retrievable from the row view.
        binding.getRoot().setTag(room);
        // The second argument reaches the presenter as position and comes back to showIcon as
        // height, where it sets both image dimensions.
        presenter.bind(room, height);
    }


    @Override
    public void errorService(HappyException exception) {
        // Errors are ignored when no activity was supplied.
        if(activity != null)((BaseActivity) activity).handleError(exception);
    }

    @Override
    public void showIcon(String url, int height) {
        // The image is center-cropped to a height-by-height square and given 5dp rounding on its
        // two top corners only, while the bottom corners stay square.
        ImageLoader.with(binding.getRoot().getContext())
                .load(url)
                .centerCrop()
                .override(height, height)
                .transform(new GranularRoundedCorners(DeviceInfo.dpToPx(5),
                        DeviceInfo.dpToPx(5), 0, 0))
                .into(binding.roomImage);

        // The details listener is attached here rather than in the constructor, so it is set again
        // on every bind.
        binding.detailsButton.setOnClickListener(this::onDetailsClick);
    }

    @Override
    public void showName(String name) {
        binding.roomName.setText(name);
    }

    @Override
    public void showClosed(boolean closed) {
        // The default text and color are for an open room; both are replaced when the room is
        // closed.
        String text = StringUtils.translate(StringDecoder.decode(-182259181916902L));
        @ColorRes int color = R.color.info_survey;

        if (closed) {
            text = StringUtils.translate(StringDecoder.decode(-182302131589862L));
            color = R.color.survey_finished;
        }
        binding.statusText.setText(text);
        binding.statusText.setTextColor(binding.getRoot().getContext().getResources().getColor(color));
    }

    @Override
    public void showUsers(boolean closed, String names) {

        // GONE rather than INVISIBLE, so the hidden line takes no space in the row.
        if (closed || TextUtils.isEmpty(names)) {
            binding.usersText.setVisibility(View.GONE);
        } else {
            binding.usersText.setVisibility(View.VISIBLE);
            binding.usersText.setText(names);
        }

    }

    @Override
    public void showJoinData(String joinData) {
        if (TextUtils.isEmpty(joinData)) {
            // With no join data the button stays INVISIBLE but is shrunk to a height of 1 with its
            // minimum height cleared, so it takes almost no space. Its click listener is removed
            // so the dialog cannot open.
            binding.joinButton.setVisibility(View.INVISIBLE);
            binding.joinButton.setText(StringDecoder.decode(-182177577538278L));
            binding.joinButton.setMinimumHeight(0);
            binding.joinButton.setHeight(1);
            binding.joinButton.setOnClickListener(null);
        } else {
            binding.joinButton.setVisibility(View.VISIBLE);
            String text = StringUtils.translate(StringDecoder.decode(-182181872505574L));
            binding.joinButton.setText(text);
            // Restores the 38dp minimum height, because a recycled row may have been shrunk
            // earlier by the empty branch.
            binding.joinButton.setMinimumHeight(DeviceInfo.dpToPx(38));
            binding.joinButton.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
            // The background is tinted with the app's primary color each time the button is shown.
            binding.joinButton.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            // The join button is the only path to onName, and from there to the name dialog.
            binding.joinButton.setOnClickListener(this::onNameClick);
        }
    }

    @Override
    public void showDetails(MeetingRoom meetingRoom) {
        // A new details dialog is built for every click.
        new rooms.MeetingRoomDetailsDialog(binding.getRoot().getContext(), meetingRoom).show();
    }

    @Override
    public Context getContext() {
        return binding.getRoot().getContext();
    }

    /**
     * The message is a translated template formatted with the room name. The two buttons route to
     * onConfirm and onCancel, which drive the presenter's fetch or reset.
     */
    @Override
    public void showNameDialog(String roomName) {
        // Confirmation dialog box
                DialogUtils2.showConfirmDialog((BaseActivity)activity, StringDecoder.decode(-182353671197414L),
                    AppUtils.formatString(StringUtils.translate(StringDecoder.decode(-182357966164710L)), roomName),
                    StringUtils.translate(StringDecoder.decode(-182495405118182L)),
                    StringUtils.translate(StringDecoder.decode(-182525469889254L)),
                    this::onConfirm,
                    this::onCancel,
                    false);
    }


}
