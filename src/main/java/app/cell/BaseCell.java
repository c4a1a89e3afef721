package app.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of a story's details: a small icon before a line of text. Subclasses that react to taps
 * set that up in setupClickListener.
 */
public class BaseCell extends LinearLayout {

    /**
     * The views of the cell.
     */
    protected static class CellViews {
        public final ImageView icon;
        public final TextView text;

        CellViews(ImageView icon, TextView text) {
            this.icon = icon;
            this.text = text;
        }
    }

    protected final CellViews binding;

    public BaseCell(Context context) {
        this(context, null);
    }

    public BaseCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are in dp and converted to pixels. At density 2.0 the 8dp padding is 16px and the
        // 20dp icon 40px.
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        setPadding(0, padding, 0, padding);

        ImageView icon = new ImageView(context);
        int iconSize = Math.round(20 * density);
        addView(icon, new LayoutParams(iconSize, iconSize));

        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Zero width with weight 1 makes the text take whatever width the icon leaves, so it wraps
        // inside the row.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        // The gap after the icon reuses the vertical padding value.
        textParams.leftMargin = padding;
        addView(text, textParams);

        binding = new CellViews(icon, text);
    }

    public void setText(String text) {
        binding.text.setText(text);
    }

    public void setIcon(int iconResId) {
        binding.icon.setImageResource(iconResId);
    }

    /**
     * A plain cell does not react to taps.
     */
    protected void setupClickListener() {
    }
}
