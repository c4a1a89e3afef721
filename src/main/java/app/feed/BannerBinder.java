package app.feed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.utils.AppUtils;

import images.ImageLoader;

/**
 * Fills a home-wall banner row: its text, its small image and its background colour. The close
 * action is only shown for dismissable banners; the row's click is set by the adapter.
 */
public class BannerBinder {

    private final Banner banner;
    private final StoryFeedAdapter.BannerHolder holder;
    private final ImageLoader imageLoader;

    public BannerBinder(Activity activity, Banner banner, StoryFeedAdapter.BannerHolder holder, ImageLoader imageLoader,
                        FeedCallbacks callbacks) {
        this.banner = banner;
        this.holder = holder;
        this.imageLoader = imageLoader;
    }

    public void bind() {
        holder.bannerTitle.setText(banner.getText());

        if (!TextUtils.isEmpty(banner.getImageSmall())) {
            holder.bannerImage.setVisibility(View.VISIBLE);
            imageLoader.with(holder.bannerImage).load(banner.getImageSmall());
        } else {
            holder.bannerImage.setVisibility(View.GONE);
        }

        int color = parseColor(banner.getColor());
        if (holder.overlay.getBackground() != null) {
            holder.overlay.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.overlay.setBackgroundColor(color);
        }

        holder.bannerAction.setVisibility(banner.getDismissable() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The banner's colour, or the app's primary colour when it has none or it cannot be read.
     */
    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return AppUtils.primaryColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return AppUtils.primaryColor;
        }
    }
}
