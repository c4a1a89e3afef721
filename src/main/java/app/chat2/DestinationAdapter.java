/*
 * Binds a list of Destination entries to a RecyclerView as two kinds of rows: entries with a
 * non-empty name become title rows showing that name, and all others become destination rows. In
 * mode 1 a destination row shows its company area's name and icon; in any other mode it shows its
 * category name with the avatar hidden. Destination rows share one click listener set on their
 * root view, and each root carries its Destination as the view tag so the listener can tell which
 * entry was tapped. updateData swaps both the list and the mode and redraws every row.
 */
package app.chat2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.response.UserSession;
import app.binding.DestinationTitleItemBinding;
import app.binding.DestinationItemBinding;

import java.util.ArrayList;

import app.util.ImageLoader;

public class DestinationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final View.OnClickListener clickListener;
    /**
     * Held by reference, not copied; the adapter learns of a new list only through updateData and
     * its notifyDataSetChanged.
     */
    private ArrayList<Destination> destinations;
    private final UserSession defaultArea;
    /**
     * A value of 1 selects the company-area display in onBindViewHolder; every other value selects
     * the category display.
     */
    private int mode;
    private Context context;

    public DestinationAdapter(Context context, ArrayList<Destination> destinations, UserSession defaultArea, View.OnClickListener clickListener, int mode) {
        this.context = context;
        this.destinations = destinations;
        this.defaultArea = defaultArea;
        this.clickListener = clickListener;
        this.mode = mode;
    }

    /**
     * Replaces list and mode together and redraws all rows, because a mode change alters the
     * content of every destination row.
     */
    public void updateData(ArrayList<Destination> destinations, int mode) {
        this.destinations = destinations;
        this.mode = mode;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder type was picked by getItemViewType for this same position, so named entries
        // reach the title branch and unnamed ones the destination branch.
        if (holder instanceof TitleHolder) {
            TitleHolder h = (TitleHolder) holder;
            Destination destination = destinations.get(position);

            h.nameText.setText(destination.getName());
        } else if (holder instanceof DestinationHolder) {
            Destination destination = destinations.get(position);
            DestinationHolder h = (DestinationHolder) holder;

            // Stores the entry on the row's root view, which is the view the shared click listener
            // receives, so the listener can read it back with getTag.
            h.setTag(destination);
            if(mode == 1){
                // An area whose id is the string "-2" is shown with the name of the defaultArea
                // session instead of its own name.
                if(destination.getCompanyArea().getId().equals(String.valueOf(-2))){
                    h.nameText.setText(defaultArea.getName());
                }else{
                    h.nameText.setText(destination.getCompanyArea().getName());
                }

                // Without a context no icon is loaded; the avatar is made visible here because the
                // other mode hides it on rows that may be reused.
                if(context != null) {
                    h.avatar.setVisibility(View.VISIBLE);
                    ImageLoader.with(context.getApplicationContext())
                            .load(destination.getCompanyArea().getIcon())
                            .into(h.avatar);
                }
            }else{
                h.nameText.setText(destination.getCategory().getName());
                h.avatar.setVisibility(View.GONE);
            }

            // Reapplied on every bind, drawing the icon in the app's primary colour over its own
            // opaque pixels (SRC_ATOP).
            h.tintIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 0 comes from getItemViewType for named entries; any other value builds a
        // destination row.
        if (viewType == 0) {
            DestinationTitleItemBinding binding = DestinationTitleItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            );
            return new TitleHolder(binding);
        } else {
            DestinationItemBinding binding = DestinationItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            );
            View v = binding.getRoot();
            // Only destination rows get the click listener; title rows have none set here.
            v.setOnClickListener(clickListener);
            return new DestinationHolder(binding);
        }
    }

    private boolean hasName(int position) {
        Destination d = destinations.get(position);
        return !TextUtils.isEmpty(d.getName());
    }

    @Override
    public int getItemCount() {
        return destinations.size();
    }

    // Entries with a name are section titles, the rest are selectable destinations
    @Override
    public int getItemViewType(int position) {
        return hasName(position) ? 0 : 1;
    }


    public static class TitleHolder extends RecyclerView.ViewHolder {
        private final View root;
        TextViewCF nameText;

        public TitleHolder(DestinationTitleItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            nameText = binding.nameText;
        }
    }

    public static class DestinationHolder extends RecyclerView.ViewHolder {
        private final View root;
        TextViewCF nameText;
        CircleImageView avatar;
        ImageView tintIcon;

        public DestinationHolder(DestinationItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            nameText = binding.nameText;
            avatar = binding.avatar;
            tintIcon = binding.tintIcon;
        }

        /**
         * Tags the root view rather than the holder, because the click listener is given the root
         * and reads the Destination from it.
         */
        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }
}
