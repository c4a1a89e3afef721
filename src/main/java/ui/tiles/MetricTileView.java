/*
 * Renders one metric tile: an image loaded from a URL, an optional count label and an optional
 * badge, both tinted with the app's primary color.
 */
package ui.tiles;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.MetricTileBinding;

import app.util.ImageLoader;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class MetricTileView extends ConstraintLayout {
    /**
     * Assigned in initViews during construction, so bind can use it without checks.
     */
    private MetricTileBinding binding;

    public MetricTileView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        final LayoutInflater layoutInflater = (LayoutInflater)
                getContext().getSystemService(StringDecoder.decode(-182611369235174L));
        binding = MetricTileBinding.inflate(layoutInflater, this, true);
    }

    public void bind(final String imageUrl, final String count, final boolean showBadge) {
        if (getContext() != null) {
            // The application context is passed to the loader rather than the view's own context.
            ImageLoader.with(getContext().getApplicationContext())
                    .load(imageUrl)
                    .into(binding.tileImage);
        }

        binding.countText.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        // A null or empty count hides the label with GONE, so it takes no layout space.
        if (TextUtils.isEmpty(count)) {
            binding.countText.setVisibility(GONE);
        } else {
            binding.countText.setVisibility(VISIBLE);
            binding.countText.setText(count);
        }

        // The tint is reapplied each time the badge is shown.
        if (showBadge) {
            binding.badgeIcon.setVisibility(VISIBLE);
            binding.badgeIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.badgeIcon.setVisibility(GONE);
        }
    }
}
