package widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The text of a story shown as a block in the media area: large and centred, filling the width.
 */
public class TextBlockView extends TextView {

    public TextBlockView(Context context, String text) {
        super(context);
        // 16 dp scaled by screen density, so 48 px on a 3.0 screen; the sp text size also follows
        // the user's font scale.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setText(text);
    }
}
