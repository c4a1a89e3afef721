/*
 * RecyclerView adapter that renders GenericField rows: the name, an optional image card that opens
 * a full-screen gallery when tapped, an option count, a selected mark, a price, a description and
 * a strip of attribute icons. One click listener supplied by the caller is attached to every row
 * root, and each bind stores the row's field as the root view's tag, so the listener reads the tag
 * to find which field was pressed. setData swaps the list and redraws all rows.
 */
package app.fieldselect;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.FieldItemBinding;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;

public class FieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Applied with SRC_ATOP as a color filter on the options and selected icons, so both take this
     * single color.
     */
    private int iconColor;
    /**
     * Shared by all rows; it tells rows apart only through the tag set in onBindViewHolder.
     */
    private View.OnClickListener clickListener;
    /**
     * Held by reference, not copied, so getItemCount and binding read whatever list was last
     * passed in.
     */
    private ArrayList<GenericField> fields;

    public FieldAdapter(Context _context, ArrayList<GenericField> _fields, int iconColor, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(_context);
        context = _context;
        fields = _fields;
        this.iconColor = iconColor;
        this.clickListener = clickListener;
    }

    /**
     * No diffing: notifyDataSetChanged makes every visible row rebind, which is how selection
     * changes made to the fields become visible.
     */
    public void setData(ArrayList<GenericField> fields) {
        this.fields = fields;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list instance, not a copy.
     */
    public ArrayList<GenericField> getFields() {
        return fields;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FieldItemBinding binding = FieldItemBinding.inflate(inflater, parent, false);
        // Attached once per holder; a recycled holder keeps the listener and only its tag changes.
        binding.getRoot().setOnClickListener(clickListener);
        return new FieldViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FieldViewHolder holder = (FieldViewHolder) viewHolder;
        GenericField field = fields.get(position);
        // The tag must be refreshed on each bind, or a click on a recycled row would report the
        // field it showed before.
        holder.setTag(field);

        if (!TextUtils.isEmpty(field.getImage())) {
            holder.card.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            // A new listener replaces any earlier one, so the tap always opens the image of the
            // field currently bound.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<MultimediaFile> files = new ArrayList<>();
                    files.add(new MultimediaFile(field.getImage(), AppUtils.extractFileName(field.getImage()), false));
                    // The cast requires the adapter to have been built with an Activity context;
                    // the gallery receives a one-file list and starts at index 0.
                    FullScreenImageGalleryActivity.openWithFiles((Activity) context, files, holder.image, false, 0 , 0);
                }
            });
            if (context != null)
                ImageLoader.with(context.getApplicationContext())
                        .load(ImageUrlBuilder.build(field.getImage(), StringDecoder.decode(-238707937088230L)))
                        .into(holder.image);
        } else {
            // Card and image are both hidden so a recycled row does not keep an earlier field's
            // image.
            holder.card.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        }

        holder.name.setText(field.getName());

        // The count text has a singular form for exactly one option and a plural form otherwise,
        // e.g. 3 options use the second branch: "3" plus a separator plus the translated plural
        // label.
        if (field.getOptions().size() > 0) {
            holder.options.setVisibility(View.VISIBLE);
            if (field.getOptions().size() == 1) {
                holder.options.setText(field.getOptions().size() + StringDecoder.decode(-238733706892006L) + StringUtils.translate(StringDecoder.decode(-238742296826598L)));
            } else {
                holder.options.setText(field.getOptions().size() + StringDecoder.decode(-238772361597670L) + StringUtils.translate(StringDecoder.decode(-238780951532262L)));
            }
            holder.optionsIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            holder.optionsIcon.setVisibility(View.VISIBLE);
        } else {
            holder.options.setVisibility(View.GONE);
            holder.optionsIcon.setVisibility(View.GONE);
        }

        // Visibility follows isSelected on every bind, so a recycled row never keeps a stale check
        // mark.
        if (field.isSelected()) {
            holder.selectedIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(field.getPrice())) {
            holder.price.setVisibility(View.VISIBLE);
            // Built as a translated label, a separator, then the raw price string.
            holder.price.setText(StringUtils.translate(StringDecoder.decode(-238815311270630L)) + StringDecoder.decode(-238841081074406L) + field.getPrice());
        } else {
            holder.price.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(field.getDescription())) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(field.getDescription());
        } else {
            holder.description.setVisibility(View.GONE);
        }

        // Earlier icon views are removed on every bind, so a recycled row shows only the icons
        // of its current field.
        holder.attributesLayout.removeAllViews();
        // Each attribute gets a 30dp by 30dp ImageView whose tap shows the attribute description
        // in a short toast.
        if (field.getAttributes().size() > 0) {
            holder.attributesLayout.setVisibility(View.VISIBLE);
            for (TypeTicket ticket : field.getAttributes()) {
                ImageView view = new ImageView(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(DeviceInfo.dpToPx(30), DeviceInfo.dpToPx(30)));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, ticket.getDescription(), Toast.LENGTH_SHORT).show();
                    }
                });
                holder.attributesLayout.addView(view);
                if (context != null)
                    ImageLoader.with(context.getApplicationContext())
                            .load(ticket.getIcon())
                            .into(view);
            }
        } else {
            holder.attributesLayout.setVisibility(View.GONE);
        }


    }

    /**
     * The row count is the current list's size; setData changes it.
     */
    @Override
    public int getItemCount() {
        return fields.size();
    }

    /**
     * Caches the binding's child views once so binds avoid repeated lookups.
     */
    public static class FieldViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same root view passed to the base constructor; setTag writes to it.
         */
        private final View itemView;

        CardView card;
        ImageView image;
        TextView name;
        TextView options;
        TextView price;
        TextView description;
        LinearLayout attributesLayout;
        ImageView selectedIcon;
        ImageView optionsIcon;

        public FieldViewHolder(FieldItemBinding binding) {
            super(binding.getRoot());
            itemView = binding.getRoot();
            card = binding.card;
            image = binding.image;
            name = binding.name;
            options = binding.options;
            price = binding.price;
            description = binding.description;
            attributesLayout = binding.attributesLayout;
            selectedIcon = binding.selectedIcon;
            optionsIcon = binding.optionsIcon;
        }

        public void setTag(Object tag) {
            itemView.setTag(tag);
        }
    }
}
