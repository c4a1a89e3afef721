package widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.valtevel.woworker.beans.GroupContentHome;

/**
 * One row of the home content settings: the group's name and a switch for whether its content
 * is shown on the home screen. Each change of the switch is passed to the click listener with
 * this row as the view, so it can read the group and the new state back.
 */
public class ContentHomeItemView extends LinearLayout {

    private final GroupContentHome group;
    private final SwitchCompat switchView;

    public ContentHomeItemView(Context context, GroupContentHome group, OnClickListener listener) {
        super(context);
        this.group = group;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels; at density 2.0 that is 32 px on the sides and 16 px top and bottom.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nameView.setText(group.getName());
        addView(nameView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        switchView = new SwitchCompat(context);
        // The initial state is set before the listener, so only user changes are reported.
        switchView.setChecked(group.isActive());
        // The listener gets this row, not the switch, and isActive() then returns the new state.
        // Row taps go through toggle() and so are reported here too; a null listener makes changes
        // silent.
        switchView.setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
        addView(switchView);

        // Tapping anywhere on the row flips the switch.
        setOnClickListener(v -> switchView.toggle());
    }

    public GroupContentHome getGroup() {
        return group;
    }

    /** The switch's current state. */
    public boolean isActive() {
        return switchView.isChecked();
    }
}
