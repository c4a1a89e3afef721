package form.fields;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.GenericFormBadge;

import app.util.DeviceInfo;

/**
 * The row under a field's content that shows its validation error and its badge. It gets its own
 * view id so the field can place it with constraints and find it again.
 */
public class FieldLayout extends LinearLayout {
    private final TextView errorView;
    private final View badgeView;

    public FieldLayout(Context context) {
        super(context);
        // The generated id does not clash with other generated ids, so constraints can refer to
        // this row.
        setId(View.generateViewId());
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        errorView.setPadding(DeviceInfo.dpToPx(8), DeviceInfo.dpToPx(2), DeviceInfo.dpToPx(8), DeviceInfo.dpToPx(2));
        // Hidden until setError receives a non-empty message.
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        badgeView = new View(context);
        badgeView.setVisibility(GONE);
        // The badge mark is a fixed 8dp square, hidden until setBadge receives a badge.
        addView(badgeView, new LayoutParams(DeviceInfo.dpToPx(8), DeviceInfo.dpToPx(8)));
    }

    /**
     * Shows the message, or hides the row's error when it is empty.
     */
    public void setError(String error) {
        // The text is set even when the row is hidden, so an empty or null error also clears the
        // old message.
        errorView.setText(error);
        errorView.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
    }

    /**
     * The badge mark is shown while a badge is set.
     */
    public void setBadge(GenericFormBadge badge) {
        // The badge is kept as the view's tag, so it can be read back from the view.
        badgeView.setTag(badge);
        badgeView.setVisibility(badge != null ? VISIBLE : GONE);
    }
}
