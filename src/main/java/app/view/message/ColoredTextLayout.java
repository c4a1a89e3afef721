/*
 * A padded box with a drawable background that holds one bold, full-width label; setText sets the
 * label text and colours both the text and the box.
 */
package app.view.message;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;

import app.util.DeviceInfo;

public class ColoredTextLayout extends RelativeLayout {

    private TextView label;

    public ColoredTextLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_layout_white, null));
        // Puts 6 dp on every side, converted to pixels for the current screen density.
        setPadding(
                DeviceInfo.dpToPx(6),
                DeviceInfo.dpToPx(6),
                DeviceInfo.dpToPx(6),
                DeviceInfo.dpToPx(6));

        createLabel();
    }

    private void createLabel() {
        label = new TextView(getContext());

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(layoutParams);
        label.setTypeface(Typeface.DEFAULT_BOLD);

        addView(label);
    }

    /**
     * background and textColor are colour resource ids, not colour values; they are resolved
     * through getResources().getColor, which throws Resources.NotFoundException for an id it
     * doesn't know.
     */
    public void setText(String text, int background, int textColor) {
        label.setText(text);
        label.setTextColor(getResources().getColor(textColor));
        // Tints this view's own mutated copy of the background drawable.
        getBackground().mutate().setColorFilter(getResources().getColor(background), PorterDuff.Mode.SRC_ATOP);
    }
}
