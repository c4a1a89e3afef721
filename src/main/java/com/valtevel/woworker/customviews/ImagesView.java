package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;

import java.util.ArrayList;

import app.util.DeviceInfo;
import app.util.ImageLoader;

/**
 * Row of images loaded from their urls, sharing the width equally. With the box shown the row gets
 * the framed image background and an inner padding.
 */
public class ImagesView extends LinearLayout {

    public ImagesView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setImages(ArrayList<String> urls, boolean showBox) {
        // Drops the earlier images, so each call replaces the row.
        removeAllViews();
        if (showBox) {
            setBackgroundResource(R.drawable.bg_images);
            int padding = DeviceInfo.dp(4);
            setPadding(padding, padding, padding, padding);
        } else {
            // Clearing the box matters when the view is reused after a boxed call.
            setBackground(null);
            setPadding(0, 0, 0, 0);
        }
        int gap = DeviceInfo.dp(4);
        for (int i = 0; i < urls.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAdjustViewBounds(true);
            // A zero width with weight 1 gives each image an equal share. For example, three
            // images each get a third of the width left after padding and gaps.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            // The gap goes only between images, so n images have n − 1 gaps.
            if (i > 0) {
                params.leftMargin = gap;
            }
            addView(image, params);
            ImageLoader.with(getContext()).load(urls.get(i)).into(image);
        }
    }
}
