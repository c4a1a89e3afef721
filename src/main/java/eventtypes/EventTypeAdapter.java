/*
 * RecyclerView adapter that shows each event type as a row with a title, a tinted icon box and a
 * check mark for the selected type. onCreateViewHolder inflates EventTypeItemBinding and puts the
 * shared click listener on the row root. onBindViewHolder stores the bound EventType as the root's
 * tag, so the listener can read which type was clicked from the view it receives. The list and
 * selected type are fixed at construction, so a changed selection or list needs a new adapter.
 */
package eventtypes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EventTypeItemBinding;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;

import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import strings.StringDecoder;

/**
 * The type Event type adapter.
 */
public class EventTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<EventType> items;
    private final EventType selectedType;
    private View.OnClickListener clickListener;

    /**
     * Instantiates a new Event type adapter.
     *
     * @param context       the context
     * @param items         the items
     * @param selected      the selected
     * @param clickListener the click listener
     */
    public EventTypeAdapter(Context context, ArrayList<EventType> items, EventType selected,
                            View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.selectedType = selected;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {

        EventTypeAdapter.ViewHolder holder = (EventTypeAdapter.ViewHolder) itemHolder;

        EventType item = items.get(position);
        // The tag is what the click listener reads back; without it a reused row would hand the
        // listener the type it showed before.
        holder.setTag(item);
        holder.titleView.setText(item.getTitle());

        // The background is mutated in place through a color filter, so rows with no color clear
        // whatever filter the reused view last had.
        GradientDrawable shape = (GradientDrawable) holder.container.getBackground();
        if (!TextUtils.isEmpty(item.getColor())) {
            shape.setColorFilter(Color.parseColor(item.getColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            shape.clearColorFilter();
        }
        // The white tint is set on every bind, so any loaded icon is drawn white.
        holder.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // The loader gets the application context, and loading is skipped when no context was
        // given.
        if (context != null) {
            ImageLoader.with(context.getApplicationContext())
                    .load(ImageUrlBuilder.build(item.getIconUrl(), StringDecoder.decode(-509393955951334L)))
                    .into(holder.icon);
        }
        // Rows without an icon URL hide the whole icon box, colored background included.
        if (TextUtils.isEmpty(item.getIconUrl())) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
        }
        holder.checkView.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // With no selected type the check's visibility is not touched here, so it keeps whatever
        // the inflated layout or the last bind gave it.
        if (selectedType != null) {
            if (item.getId().equals(selectedType.getId())) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        EventTypeItemBinding binding = EventTypeItemBinding.inflate(inflater, viewGroup, false);
        // One listener serves every row; it tells rows apart only by the tag set in
        // onBindViewHolder.
        binding.getRoot().setOnClickListener(clickListener);
        return new EventTypeAdapter.ViewHolder(binding);
    }

    /**
     * Gets items.
     *
     * @return the items
     */
    public ArrayList<EventType> getItems() {
        // Returns the list the adapter was built with, not a copy; the presenter reads its first
        // entry when auto-selecting.
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The type View holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same root view as the superclass's itemView, and is used by setTag.
         */
        private final View itemView;
        /**
         * The Container.
         */
        LinearLayout container;
        /**
         * The Icon.
         */
        ImageView icon;
        /**
         * The Title view.
         */
        TextView titleView;
        /**
         * The Check view.
         */
        ImageView checkView;

        /**
         * Instantiates a new View holder.
         *
         * @param binding the binding
         */
        public ViewHolder(EventTypeItemBinding binding) {
            super(binding.getRoot());
            itemView = binding.getRoot();
            container = binding.iconLayout;
            icon = binding.iconImage;
            titleView = binding.titleText;
            checkView = binding.checkImage;
        }

        /**
         * Sets tag.
         *
         * @param tag the tag
         */
        public void setTag(Object tag) {
            itemView.setTag(tag);
        }
    }
}
