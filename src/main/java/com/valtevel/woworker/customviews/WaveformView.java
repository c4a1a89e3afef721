package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valtevel.woworker.utils.AppUtils;

/**
 * The sound wave shown while recording: a translucent disc in the app's colour, filling its
 * container. The recording screen scales the container with the microphone level, so the disc
 * grows with the voice.
 */
public class WaveformView extends android.view.View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveformView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // The colour is read once, at construction; later changes to primaryColor are not picked
        // up.
        paint.setColor(AppUtils.primaryColor);
        // Set after setColor, which replaces the alpha with the colour's own. 80 of 255 is about
        // 31% opaque.
        paint.setAlpha(80);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller side keeps the disc inside the view; for example, 200 × 120 gives a radius
        // of 60.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
