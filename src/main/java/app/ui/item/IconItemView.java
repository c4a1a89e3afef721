/*
 * Shows one menu entry as a row with a title, an icon and a gradient background, built from an
 * inflated ProfileOptionBinding. bind fills the row from a MenuEntry and sets its click listener,
 * and it can be called again to reuse the view for another entry.
 */
package app.ui.item;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;

import app.binding.ProfileOptionBinding;

import app.util.DeviceInfo;
import app.util.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import menu.MenuEntry;

import strings.StringDecoder;

public class IconItemView extends LinearLayout {

    private ProfileOptionBinding binding;

    private int itemId;
    private View.OnClickListener clickListener;

    public IconItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-178406596252390L));
        binding = ProfileOptionBinding.inflate(inflater, this, true);
        setId(itemId);
        binding.container.setOnClickListener(clickListener);
    }

    public void bind(MenuEntry item) {
        binding.title.setText(item.getTitle());
        binding.title.setTextColor(getContext().getResources().getColor(R.color.text_normal));

        try {
            // A numeric subtitle is taken as a drawable resource id; mutate keeps the tint off
            // other users of the same drawable.
            int iconRes = Integer.parseInt(item.getSubtitle());
            Drawable drawable = getResources().getDrawable(iconRes).mutate();
            if (item.getIconRes() != 0) {
                // A nonzero getIconRes value is applied as a tint color over the icon.
                drawable.setColorFilter(item.getIconRes(), PorterDuff.Mode.SRC_ATOP);
            }
            binding.icon.setImageDrawable(drawable);
        } catch (NumberFormatException ignored) {
            // Not a resource id: load it as an image address
            ImageLoader.with(getContext())
                .load(item.getSubtitle())
                .apply(new RequestOptions().transform(DeviceInfo.roundedCorners(60)))
                .into(binding.icon);
        }

        // Both gradient stops use the same color, so the background looks flat; the container
        // background must be a GradientDrawable or the cast throws.
        int[] colors = new int[]{
                getResources().getColor(item.getTitleRes()),
                getResources().getColor(item.getTitleRes())
        };

        GradientDrawable drawable = (GradientDrawable) binding.container.getBackground().mutate();
        drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        drawable.setColors(colors);
        drawable.setCornerRadius(8f);

        // Replaces whatever listener was set during inflation.
        binding.container.setOnClickListener(item.getListener());
    }
}
