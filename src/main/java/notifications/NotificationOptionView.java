package notifications;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.valtevel.woworker.beans.NotificationType;

import app.util.DeviceInfo;

/**
 * One notification type as a row: its name and a switch that is on while the type is not
 * disabled. Switching it reports the new state together with the type's muted flag and expiration
 * date, which the row leaves as they are.
 */
public class NotificationOptionView extends LinearLayout {
    private final NotificationType notificationType;
    private NotificationOptionListener listener;

    public NotificationOptionView(Context context, NotificationType notificationType) {
        super(context);
        this.notificationType = notificationType;
    }

    public void setOnCheckedChanged(NotificationOptionListener listener) {
        this.listener = listener;
    }

    /**
     * Removes all views first, so calling it again leaves one name and one switch.
     */
    public void render() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DeviceInfo.dpToPx(16);
        setPadding(padding, DeviceInfo.dpToPx(8), padding, DeviceInfo.dpToPx(8));

        TextView nameText = new TextView(getContext());
        nameText.setText(notificationType.getName());
        addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        SwitchCompat activeSwitch = new SwitchCompat(getContext());
        // Only disabled decides the state, so a muted type still shows on. setChecked runs before
        // the listener is attached, so it reports nothing.
        activeSwitch.setChecked(notificationType.getDisabled() == 0);
        // The type itself is not changed here; the listener gets the new state and must save it.
        activeSwitch.setOnCheckedChangeListener((button, checked) -> {
            // With no listener set, toggling only moves the switch.
            if (listener != null) {
                listener.onOptionChanged(notificationType, checked,
                        notificationType.getMuted(), notificationType.getExpirationDate());
            }
        });
        addView(activeSwitch);
    }
}
