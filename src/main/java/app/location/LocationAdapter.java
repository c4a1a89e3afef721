/*
 * Shows a list of location events as RecyclerView rows, each with the event title, a tinted check
 * icon on the row whose id matches the selected event, and a map preview when the event has a
 * latitude. onCreateViewHolder inflates a row and attaches the shared click listener to its root.
 * onBindViewHolder fills the row and stores the event as the root's tag, so that listener can read
 * back which event was tapped. The fullWidth flag picks between a fixed-height card and a
 * wrap-content card.
 */
package app.location;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.LocationItemBinding;
import app.util.DeviceInfo;

import maps.MapPreviewView;

import java.util.ArrayList;
import java.util.Objects;

public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<LocationEvent> items;
    /**
     * Set from the constructor's smallOrFull argument; when true each card gets match-parent width
     * and a fixed 76 dp height.
     */
    boolean fullWidth = false;
    private View.OnClickListener clickListener;
    /**
     * May be null; then the check icon's visibility is never touched during binding.
     */
    private final LocationEvent selected;

    /**
     * Holds the binding's views so each bind reaches them through fields instead of looking them
     * up.
     */
    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        LinearLayout card;
        LinearLayout details;
        TextView title;
        ImageView checkIcon;
        LinearLayout mapContainer;

        public LocationViewHolder(LocationItemBinding binding) {
            super(binding.getRoot());

            root = binding.getRoot();
            card = binding.card;
            details = binding.details;
            title = binding.title;
            checkIcon = binding.checkIcon;
            mapContainer = binding.mapContainer;
        }

        /**
         * Tags the root because that is the view carrying the click listener, so the listener's
         * getTag returns the bound event.
         */
        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }

    /**
     * The data list is kept by reference, and getItems returns that same list.
     */
    public LocationAdapter(Context context,
                           ArrayList<LocationEvent> data,
                           LocationEvent selected,
                           boolean smallOrFull,
                           View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = data;
        this.selected = selected;
        this.fullWidth = smallOrFull;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LocationViewHolder vholder = (LocationViewHolder) holder;

        LocationEvent event = items.get(position);
        // Rebound on every bind, so a recycled row's tag always points at its current event.
        vholder.setTag(event);

        if (fullWidth) {
            // Reuses the card's existing params and changes only width and height; the cast needs
            // those params to be RecyclerView.LayoutParams.
            RecyclerView.LayoutParams parms = (RecyclerView.LayoutParams) vholder.card.getLayoutParams();

            parms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            parms.height = DeviceInfo.dpToPx(76);
            vholder.card.setLayoutParams(parms);
        } else {
            vholder.card.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Details are hidden on every bind, whatever a recycled row showed before.
        vholder.details.setVisibility(View.GONE);

        vholder.checkIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // With no selection a recycled row keeps whatever check visibility it had, since neither
        // branch runs.
        if (selected != null) {
            // Ids are compared with Objects.equals, so two null ids count as a match.
            if (Objects.equals(event.getId(), selected.getId())) {
                vholder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                vholder.checkIcon.setVisibility(View.GONE);
            }
        }


        // Cleared before the latitude check, so a recycled row that showed a map loses it even
        // when this event has no coordinates.
        vholder.mapContainer.removeAllViews();
        // Only the latitude decides; the longitude is passed to the preview as it is, even if
        // empty.
        if (TextUtils.isEmpty(event.getLatitude())) {
            vholder.mapContainer.setVisibility(View.GONE);
        } else {
            vholder.mapContainer.setVisibility(View.VISIBLE);
            MapPreviewView previewView = new MapPreviewView(
                    context,
                    1,
                    event.getTitle(),
                    event.getLatitude(),
                    event.getLongitude());
            // Previews from earlier binds were removed above, so the container holds only this
            // preview.
            vholder.mapContainer.addView(previewView);
        }

        vholder.title.setText(event.getTitle());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        LocationItemBinding binding = LocationItemBinding.inflate(inflater, parent, false);

        // The listener is attached once per created holder, not once per bind, so every recycled
        // row shares it.
        binding.getRoot().setOnClickListener(clickListener);

        return new LocationViewHolder(binding);
    }

    /**
     * Returns the live backing list, so changes made by callers also change what the adapter
     * shows.
     */
    public ArrayList<LocationEvent> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
