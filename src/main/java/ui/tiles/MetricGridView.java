/*
 * Lays out a fixed four-column, two-row grid of MetricTileView squares, one per TileItem passed to
 * setData. Each tile's side is derived from the current screen width, each item's title is turned
 * into an image URL, and its count becomes text or a decoded placeholder.
 */
package ui.tiles;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;

import app.binding.TileGridBinding;

import app.util.DeviceInfo;
import app.util.ImageUrlBuilder;

import strings.StringDecoder;

public class MetricGridView extends GridLayout {

    /**
     * Immutable data for one tile: title, count and badge flag.
     */
    public static class TileItem {
        private final String title;
        private final int count;
        private final boolean showBadge;

        public TileItem(final String title, final int count, final boolean showBadge) {
            this.title = title;
            this.count = count;
            this.showBadge = showBadge;
        }

        public String getTitle() {
            return this.title;
        }

        public int getCount() {
            return this.count;
        }

        public boolean getShowBadge() {
            return this.showBadge;
        }
    }

    public MetricGridView(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflates the bound layout into this grid before fixing its dimensions.
     */
    private void initView() {
        final LayoutInflater layoutInflater = (LayoutInflater)
                getContext().getSystemService(StringDecoder.decode(-182680088711910L));
        TileGridBinding.inflate(layoutInflater, this, true);
        setColumnCount(4);
        setRowCount(2);
    }

    /**
     * The context must be an Activity; any other context makes the cast throw ClassCastException.
     */
    private int getScreenWidth() {
        final DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public void setData(ArrayList<TileItem> list) {
        // Previous tiles are removed first, so each call replaces the grid's contents.
        removeAllViews();
        for (TileItem tileItem: list) {
            final MetricTileView view = new MetricTileView(getContext());
            final int screenWidth = this.getScreenWidth();
            // Only positive counts are shown as numbers; zero and negatives use the decoded
            // fallback.
            final String count = tileItem.getCount() > 0 ? String.valueOf(tileItem.getCount()) : StringDecoder.decode(-182748808188646L);
            view.bind(ImageUrlBuilder.build(tileItem.getTitle(), StringDecoder.decode(-182753103155942L)),
                    count,
                    tileItem.getShowBadge());

            // Each tile is square, a quarter of the screen width minus 50 dp. Example: with a
            // 1080-pixel width and dpToPx(50) returning 150, (1080 - 150) / 4 gives 232, the
            // remainder dropped by integer division.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    (screenWidth - DeviceInfo.dpToPx(50))/4,
                    (screenWidth - DeviceInfo.dpToPx(50))/4
            );
            view.setLayoutParams(layoutParams);
            addView(view);
        }
    }
}
