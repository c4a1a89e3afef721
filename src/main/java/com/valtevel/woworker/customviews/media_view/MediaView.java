package com.valtevel.woworker.customviews.media_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.ImageSize;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceInfo;
import app.util.ImageLoader;

/**
 * Shows the images of a post. One image fills the view. With more, the first takes two thirds and
 * up to two more share the last third: beside it for portrait media, below it otherwise; when
 * there are more than three, the last one shown carries a "+n" count of the rest.
 * Items are urls (String) or ImageSize. The height follows a single ImageSize's proportions, and is
 * 16:9 of the width otherwise, unless the parent fixes it.
 */
public class MediaView extends LinearLayout {

    /**
     * At most three cells are shown: the first image plus up to two in the rest area.
     */
    private static final int MAX_SHOWN = 3;

    private ImageView imageView;
    private ImageSize singleSize;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view of the first image (the shared element when the gallery opens). */
    public ImageView getImageView() {
        return imageView;
    }

    /** Shows image sizes cropped to fill, laid out by the first one's orientation. */
    public void setMedias(ArrayList<ImageSize> media) {
        // An empty list lays out as landscape. Only the first image decides the orientation.
        boolean portrait = !media.isEmpty() && media.get(0).getWidth() < media.get(0).getHeight();
        setMedia(media, true, 0, portrait);
    }

    /**
     * centerCrop crops every image to fill its cell, otherwise they fit inside it. The crop mode is
     * taken for the callers' sake; this view lays out by centerCrop alone.
     */
    public void setMedia(List<?> media, boolean centerCrop, int cropMode, boolean isPortrait) {
        removeAllViews();
        // With an empty list, getImageView returns null.
        imageView = null;
        // The proportional height is used only for exactly one ImageSize. Everything else falls
        // back to 16:9.
        singleSize = media.size() == 1 && media.get(0) instanceof ImageSize ? (ImageSize) media.get(0) : null;
        if (media.isEmpty()) {
            requestLayout();
            return;
        }

        // Portrait puts the first image on the left with a column on the right. Landscape puts it
        // on top with a row below.
        setOrientation(isPortrait ? HORIZONTAL : VERTICAL);
        imageView = createImage(urlOf(media.get(0)), centerCrop);
        if (media.size() == 1) {
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            requestLayout();
            return;
        }

        int gap = DeviceInfo.dp(2);
        // weighted reads getOrientation, so setOrientation must run first. A size of 0 with
        // weights splits the space 2:1 after the gap. Example: 300px tall with a 4px gap leaves
        // 296px, about 197px and 99px.
        addView(imageView, weighted(2f, 0));

        LinearLayout rest = new LinearLayout(getContext());
        rest.setOrientation(isPortrait ? VERTICAL : HORIZONTAL);
        addView(rest, weighted(1f, gap));

        // The loop starts at 1 because index 0 is the main image, so the rest area holds at most
        // two cells.
        int shown = Math.min(media.size(), MAX_SHOWN);
        for (int i = 1; i < shown; i++) {
            View cell = createImage(urlOf(media.get(i)), centerCrop);
            // The count goes on the last shown cell. With 7 items, 3 are shown and the third cell
            // reads "+4".
            if (i == shown - 1 && media.size() > shown) {
                cell = withCount(cell, media.size() - shown);
            }
            LayoutParams params = new LayoutParams(
                    isPortrait ? LayoutParams.MATCH_PARENT : 0,
                    isPortrait ? 0 : LayoutParams.MATCH_PARENT, 1f);
            // The gap goes only between cells inside the rest area, not before its first cell.
            if (i > 1) {
                if (isPortrait) {
                    params.topMargin = gap;
                } else {
                    params.leftMargin = gap;
                }
            }
            rest.addView(cell, params);
        }
        requestLayout();
    }

    private LayoutParams weighted(float weight, int gap) {
        boolean horizontal = getOrientation() == HORIZONTAL;
        LayoutParams params = new LayoutParams(
                horizontal ? 0 : LayoutParams.MATCH_PARENT,
                horizontal ? LayoutParams.MATCH_PARENT : 0, weight);
        if (horizontal) {
            params.leftMargin = gap;
        } else {
            params.topMargin = gap;
        }
        return params;
    }

    private static String urlOf(Object item) {
        // Items other than String or ImageSize throw a ClassCastException here.
        return item instanceof ImageSize ? ((ImageSize) item).getUrl() : (String) item;
    }

    private ImageView createImage(String url, boolean centerCrop) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        ImageLoader.with(getContext()).load(url).into(image);
        return image;
    }

    private View withCount(View image, int hidden) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(image, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView count = new TextView(getContext());
        count.setText("+" + hidden);
        count.setTextColor(Color.WHITE);
        count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        count.setGravity(Gravity.CENTER);
        // A translucent black layer behind the count keeps the white text readable over any image.
        count.setBackgroundColor(0x66000000);
        frame.addView(count, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is computed only when the parent does not fix it and the width is known. An
        // EXACTLY height is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height;
            if (singleSize != null && singleSize.getWidth() > 0 && singleSize.getHeight() > 0) {
                // Example: 1080px wide with an 800x1000 image gives 1350px.
                height = Math.round(width * (float) singleSize.getHeight() / singleSize.getWidth());
            } else {
                // Integer division: 1080px wide gives 607px.
                height = width * 9 / 16;
            }
            // An EXACTLY spec replaces an AT_MOST bound, so the height can exceed what the parent
            // offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
