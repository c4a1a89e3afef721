/*
 * Binds a list of meeting rooms into a RecyclerView using a single row layout. Each row is
 * inflated from a generated binding and gets the click listener passed at construction.
 * MeetingRoomViewHolder fills each row with its room and a size value. setData swaps the whole
 * list and redraws it.
 */
package app.meetingroom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemMeetingRoomBinding;

import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

import meetingroom.MeetingRoomViewHolder;

import strings.StringDecoder;

public class MeetingRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * setData replaces this whole list, and onBindViewHolder and getItemCount read it by position,
     * so it must not be null.
     */
    private ArrayList<MeetingRoom> rooms;
    /**
     * MeetingRoomPresenter fills this from the view's getItemWidth(), so it holds half the
     * computed column width, not a column count.
     */
    private final int columns;
    private final View.OnClickListener clickListener;

    public MeetingRoomAdapter(Activity activity, ArrayList<MeetingRoom> rooms,
                              int columns, View.OnClickListener clickListener) {
        this.activity = activity;
        this.rooms = rooms;
        this.columns = columns;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same constant for every position, so all rows use one view type.
        return 1450;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(StringDecoder.decode(-411073564611302L));
        ItemMeetingRoomBinding binding = ItemMeetingRoomBinding.inflate(inflater, parent, false);
        View itemView = binding.getRoot();
        // The listener goes on each row's root view; the presenter's handler reads the tapped
        // view's tag to find the room.
        itemView.setOnClickListener(clickListener);
        return new MeetingRoomViewHolder(activity, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeetingRoomViewHolder) {
            ((MeetingRoomViewHolder) holder).bind(rooms.get(position), columns);
        }
    }

    public void setData(ArrayList<MeetingRoom> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }
}
