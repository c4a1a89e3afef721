package notifications;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.valtevel.woworker.beans.NotificationType;

import app.util.DeviceInfo;

/**
 * One notification type as a row of the settings screen: its name and a switch that is on while
 * the type is neither disabled nor muted. The row is bound to the general, company and category
 * settings above it; each change updates the row's type and reports it with those settings.
 * Switching on enables and unmutes the type (onDisabledUpdated); switching off disables it
 * (onMuteUpdated, which saves the type's state as it now is).
 */
public class NotificationTypeView extends LinearLayout {
    private final NotificationType notificationType;
    private NotificationTypeListener listener;
    private SwitchCompat activeSwitch;
    private NotificationType generalNotification;
    private NotificationType companyNotification;
    private NotificationType categoryNotification;

    public NotificationTypeView(Context context, NotificationType notificationType) {
        super(context);
        this.notificationType = notificationType;
    }

    public void setOnCheckedChanged(NotificationTypeListener listener) {
        this.listener = listener;
    }

    /** Builds the row: the type's name and its switch. */
    public void setupView() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DeviceInfo.dpToPx(16);
        setPadding(padding, DeviceInfo.dpToPx(8), padding, DeviceInfo.dpToPx(8));

        TextView nameText = new TextView(getContext());
        nameText.setText(notificationType.getName());
        addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        activeSwitch = new SwitchCompat(getContext());
        addView(activeSwitch);
    }

    /**
     * Shows the type's state and keeps the settings it is checked against. setupView must have
     * run first.
     */
    public void bind(NotificationType generalNotification, NotificationType companyNotification,
                     NotificationType categoryNotification) {
        this.generalNotification = generalNotification;
        this.companyNotification = companyNotification;
        this.categoryNotification = categoryNotification;

        // The state is set before the listener, so binding reports nothing.
        activeSwitch.setOnCheckedChangeListener(null);
        // A type with disabled 0 and muted 1 shows off; switching it on clears both flags.
        activeSwitch.setChecked(notificationType.getDisabled() == 0 && notificationType.getMuted() == 0);
        activeSwitch.setOnCheckedChangeListener((button, checked) -> onSwitchChanged(checked));
    }

    private void onSwitchChanged(boolean checked) {
        // The type is changed before the listener runs, so the listener sees the new values; with
        // no listener, only this object changes.
        if (checked) {
            notificationType.setDisabled(0);
            notificationType.setMuted(0);
            if (listener != null) {
                listener.onDisabledUpdated(generalNotification, companyNotification, categoryNotification, notificationType);
            }
        } else {
            // Only disabled is set; muted keeps its value until the switch goes back on, which
            // clears it.
            notificationType.setDisabled(1);
            if (listener != null) {
                listener.onMuteUpdated(generalNotification, companyNotification, categoryNotification, notificationType);
            }
        }
    }
}
