/*
 * Shows and edits notification settings: the per-type push switches, a time range, an organization
 * notice, and shortcuts to the system settings and the share screen. onCreate builds the layout
 * and a SettingsNotificationsPresenterImpl from the launch intent. Each onResume asks the
 * presenter to refresh settings and load notification types, and the presenter calls back
 * showNotificationsSwitch, showSettings, showMessage and the confirmation dialogs. User actions
 * flow the other way: the time-range switch and the two time pickers call
 * presenter.updateTimeRange, and the confirmation dialogs call presenter.updateNotificationType.
 * showToast shows the progress dialog and finishLoading dismisses it.
 */
package com.valtevel.woworker.ui.settings_notifications;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.core.app.NotificationManagerCompat;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;
import java.util.StringTokenizer;

import app.base.BaseActivity;
import app.binding.ActivitySettingsNotificationsBinding;
import app.dialog.DialogUtils;
import app.dialog.DialogUtils2;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;

import notifications.NotificationTypeListener;
import notifications.NotificationTypeView;

public class SettingsNotificationsActivity extends BaseActivity implements SettingsNotificationsView {


    private static final String FIRST_KEY = strings.StringDecoder.decode(-318590033826534L);
    private static final String SECOND_KEY = strings.StringDecoder.decode(-318615803630310L);

    private ActivitySettingsNotificationsBinding binding;
    private SettingsNotificationsPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The launch intent goes to the presenter; restartScreen relaunches this activity with two
        // boolean extras, and they reach the presenter this way.
        presenter = new SettingsNotificationsPresenterImpl(this, getIntent());

        binding.versionText.setText(DeviceInfo.getVersionLabel(this));
        binding.openSettingsButton.setOnClickListener(this::onOpenSettingsClick);
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; onResume uses it for the
        // NotificationManagerCompat check.
        return this.getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume, not only in onCreate, reloads the settings after the user comes
        // back from the system settings screen opened by the open-settings button.
        presenter.refreshSettings();
        presenter.loadNotificationTypes();

        // The open-settings button is offered only while the system reports notifications as
        // disabled for this app.
        if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            binding.openSettingsButton.setVisibility(View.GONE);
        } else {
            binding.openSettingsButton.setVisibility(View.VISIBLE);
        }
    }

    // Called from SettingsNotificationsView
    @Override
    public void showNotificationsSwitch(boolean isSystemNotificationsEnabled, boolean pushEnabled, boolean isOrganization) {
        // The enabled branch uses only the push flag and the disabled branch uses only the
        // organization flag; the other flag is ignored in each case.
        if (isSystemNotificationsEnabled) {
            showEnabledLayout(pushEnabled);
        } else {
            showDisabledLayout(isOrganization);
        }
    }

    @Override
    public void showSettings(NotificationSetting setting, NotificationType type,
                             HashMap<Integer, NotificationType> notificationTypeListHashMap,
                             boolean switchState, boolean generalNotification,
                             boolean isOrganization, NotificationTypeListener listener) {

        showAreaName(setting);

        // Organization accounts get no per-type rows; for everyone else the container is emptied
        // and rebuilt on every call.
        if (!isOrganization) {
            addTypeViews(setting, type, notificationTypeListHashMap, switchState, generalNotification, listener);
        }

        setSectionVisibility(generalNotification, switchState, isOrganization);
        showDateRange(setting);
        showOrganizationMessage(setting, isOrganization);
        updateEnableButton(generalNotification, switchState, isOrganization);
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isTitle) {
        // The toolbar is set up on each call before any title is shown; isTitle picks the coloured
        // title over the plain one.
        setupToolbar(binding.toolbar);

        if (isTitle) {
            showTitleWithColor(message, AppUtils.primaryColor);
        } else {
            showTitle(message);
        }
    }

    private void showEnabledLayout(boolean switchState) {
        // When switchState is true the settings layout keeps whatever visibility it already had;
        // it is forced visible only when the flag is false.
        if (!switchState) {
            binding.settingsLayout.setVisibility(View.VISIBLE);
        }

        binding.restartButton.setVisibility(View.GONE);
        binding.sectionLayout.setVisibility(View.GONE);

        binding.timeRangeTitleText.setTextColor(AppUtils.primaryColor);
        binding.startTimeText.setTextColor(AppUtils.primaryColor);
        binding.endTimeText.setTextColor(AppUtils.primaryColor);
        binding.timeRangeDescriptionText.setTextColor(AppUtils.primaryColor);

        // onStartTimeClick and onEndTimeClick later split these texts into two integers, so
        // whatever is written here must parse that way.
        binding.startTimeText.setText(strings.StringDecoder.decode(-317722450432742L));
        binding.endTimeText.setText(strings.StringDecoder.decode(-317748220236518L));

        // The listeners are attached only here, so the switch and the time texts respond only
        // after the enabled layout has been shown.
        binding.timeRangeSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
        binding.startTimeText.setOnClickListener(this::onStartTimeClick);
        binding.endTimeText.setOnClickListener(this::onEndTimeClick);
    }

    private void showDisabledLayout(boolean isOrganization) {
        binding.settingsLayout.setVisibility(View.VISIBLE);

        // Non-organization users get a restart button that relaunches the screen; organizations
        // get none.
        if (isOrganization) {
            binding.restartButton.setVisibility(View.GONE);
        } else {
            binding.restartButton.setVisibility(View.VISIBLE);
            binding.restartButton.setOnClickListener(this::onRestartClick);
        }

        binding.sectionLayout.setVisibility(View.GONE);
    }

    private void showDateRange(NotificationSetting notificationSetting) {
        // A range counts as set only when both ends are non-empty; if either end is empty, no
        // range is shown.
        if (!TextUtils.isEmpty(notificationSetting.getDateFrom()) && !TextUtils.isEmpty(notificationSetting.getDateTo())) {
            binding.timeRangeSwitch.setChecked(true);
            setDateRowVisibility(AppUtils.primaryColor, View.VISIBLE);
            binding.startTimeText.setText(DateUtils.formatTimeDisplay(notificationSetting.getDateFrom()));
            binding.endTimeText.setText(DateUtils.formatTimeDisplay(notificationSetting.getDateTo()));
        } else {
            // If the switch listener from showEnabledLayout is attached and the switch was
            // checked, setChecked(false) fires onSwitchChanged, which also resets the texts and
            // sends updateTimeRange(null, null).
            binding.timeRangeSwitch.setChecked(false);
            setDateRowVisibility(Color.GRAY, View.GONE);
        }
    }

    private void setDateRowVisibility(int color, int visibility) {
        // Colour and visibility always change together: primary colour with VISIBLE when a range
        // is on, and grey with GONE when it is off.
        AppUtils.tintSwitch(binding.timeRangeSwitch, color);

        binding.startTimeLabel.setVisibility(visibility);
        binding.endTimeLabel.setVisibility(visibility);
        binding.startTimeText.setVisibility(visibility);
        binding.endTimeText.setVisibility(visibility);
    }

    private void showAreaName(NotificationSetting notificationSetting) {
        String name = notificationSetting.getAreaName();
        // A null or empty area name falls back to a translated decoded default.
        if (TextUtils.isEmpty(name)) {
            name = StringUtils.translate(strings.StringDecoder.decode(-317688090694374L));
        }

        binding.areaNameText.setText(name);
        binding.areaNameText.setTextColor(AppUtils.primaryColor);
    }

    private void addTypeViews(NotificationSetting notificationSetting, NotificationType allNotification,
                              HashMap<Integer, NotificationType> notificationTypeListHashMap, boolean enableMode,
                              boolean generalNotification, NotificationTypeListener listener) {
        // The all-notification type counts as enabled only when its disabled flag is 0.
        boolean enabled = (allNotification.getDisabled() == 0);
        binding.typesContainer.removeAllViews();

        for (NotificationType notificationType : notificationSetting.getTypes()) {
            // Type 0 is always listed; other types appear only when enableMode is true and the
            // all-notification type is enabled. Example: with enableMode true and getDisabled()
            // returning 1, only type 0 rows are added.
            if ((enableMode && enabled) || (notificationType.getType() == 0)) {
                final NotificationTypeView notificationTypeView = new NotificationTypeView(this, notificationType);
                notificationTypeView.setOnCheckedChanged(listener);
                notificationTypeView.setupView();
                // In general mode every row binds against the all-notification type. Otherwise a
                // row binds against map entry 0 and the entry keyed by its own type, and the map
                // returns null for a missing key.
                if (generalNotification) {
                    notificationTypeView.bind(allNotification, allNotification, notificationType);
                } else {
                    notificationTypeView.bind(notificationTypeListHashMap.get(0), allNotification,
                            notificationTypeListHashMap.get(notificationType.getType()));
                }

                binding.typesContainer.addView(notificationTypeView);
            }
        }
    }

    private void setSectionVisibility(boolean generalNotification, boolean enableMode, boolean isOrganization) {
        // The section appears only when all three flags are true.
        if (generalNotification && enableMode && isOrganization) {
            binding.sectionLayout.setVisibility(View.VISIBLE);
        } else {
            binding.sectionLayout.setVisibility(View.GONE);
        }
    }

    private void updateEnableButton(boolean setDateTime, boolean pushEnabled, boolean isOrganization) {
        // Shown only for non-organization users whose first two flags are true while the presenter
        // reports system notifications off; the button opens the share screen.
        if (setDateTime && pushEnabled && !isOrganization && !presenter.isSystemNotificationEnabled()) {
            binding.enableLayout.setVisibility(View.VISIBLE);
            binding.enableText.setText(StringUtils.translate(strings.StringDecoder.decode(-317606486315750L)));
            binding.enableText.setTextColor(AppUtils.primaryColor);
            View.OnClickListener onClickListener = SettingsNotificationsActivity.this::onShareClick;
            binding.enableButton.setOnClickListener(onClickListener);
        } else {
            binding.enableLayout.setVisibility(View.GONE);
        }
    }

    private void showOrganizationMessage(NotificationSetting notificationSetting, boolean isOrganization) {
        // Needs both organization dates and the organization flag; otherwise the whole block is
        // hidden.
        if (!TextUtils.isEmpty(notificationSetting.getOrganizationDateFrom()) && !TextUtils.isEmpty(notificationSetting.getOrganizationDateTo()) && isOrganization) {
            binding.organizationLayout.setVisibility(View.VISIBLE);
            // Each date is converted using two decoded format strings, and the two results are
            // joined with a decoded separator into the range text.
            String convertDateFrom = DateUtils.convertDate(notificationSetting.getOrganizationDateFrom(),
                                                            strings.StringDecoder.decode(-316691658281702L),
                                                            strings.StringDecoder.decode(-316730312987366L));
            String separator = strings.StringDecoder.decode(-316756082791142L);
            String convertDateTo = DateUtils.convertDate(notificationSetting.getOrganizationDateTo(),
                                                           strings.StringDecoder.decode(-316773262660326L),
                                                           strings.StringDecoder.decode(-316811917365990L));
            String range = convertDateFrom + separator + convertDateTo;

            String medium = StringUtils.translate(strings.StringDecoder.decode(-316837687169766L));
            // Organization type 0 selects its own translated label; any other value uses the
            // medium label.
            String type = notificationSetting.getOrganizationType() == 0
                    ? StringUtils.translate(strings.StringDecoder.decode(-317013780828902L)) : medium;

            String message = notificationSetting.getOrganizationMsg() + strings.StringDecoder.decode(-317181284553446L) + range + strings.StringDecoder.decode(-317194169455334L) + type;

            final SpannableString main = new SpannableString(message);
            int size = 2;
            // The enlarged span starts right after the organization message and covers size plus
            // the range length in characters. Example: a 20-character message and a 13-character
            // range enlarge characters 20 to 35 to 1.4 times the normal size.
            main.setSpan(new RelativeSizeSpan(1.4f), notificationSetting.getOrganizationMsg().length(),
                    notificationSetting.getOrganizationMsg().length() + size + range.length(), 0);

            binding.organizationMessageText.setText(main);
        } else {
            binding.organizationLayout.setVisibility(View.GONE);
        }
    }

    private void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // Turning the switch on only reveals the rows and sends nothing until a time is picked.
        // Turning it off resets both times to decoded defaults and sends a null range to the
        // presenter.
        if (isChecked) {
            setDateRowVisibility(AppUtils.primaryColor, View.VISIBLE);
        } else {
            setDateRowVisibility(Color.GRAY, View.GONE);
            binding.startTimeText.setText(strings.StringDecoder.decode(-318117587423974L));
            binding.endTimeText.setText(strings.StringDecoder.decode(-318143357227750L));
            presenter.updateTimeRange(null, null);
        }
    }

    private void onStartTimeClick(View view) {
        // The shown time is split on a decoded delimiter into hours and minutes. The text needs at
        // least two tokens or nextToken throws NoSuchElementException, and showTimePicker then
        // parses both as integers.
        StringTokenizer st = new StringTokenizer(binding.startTimeText.getText().toString(), strings.StringDecoder.decode(-318108997489382L));
        String hours = st.nextToken();
        String minutes = st.nextToken();
        // 150 marks the start time; onTimeSet treats any other code as the end time.
        int requestCode = 150;
        showTimePicker(binding.startTimeText, hours, minutes, requestCode);
    }

    /**
     * Sends both ends of the range every time: the picked value formatted by DateUtils.formatTime,
     * and the other end re-read from its text and normalised through parseTime. Example: picking
     * 8:05 as the start sends formatTime(8, 5) together with the reformatted end text.
     */
    private void onTimeSet(int requestCode, TextViewCF textView, TimePicker view, int hourOfDay, int minute) {
        if (requestCode == 150) {
            String from = DateUtils.formatTime(hourOfDay, minute);
            String to = binding.endTimeText.getText().toString();
            to = parseTime(to);
            presenter.updateTimeRange(from, to);
        } else {
            String from = binding.startTimeText.getText().toString();
            String to = DateUtils.formatTime(hourOfDay, minute);
            from = parseTime(from);
            presenter.updateTimeRange(from, to);
        }

        // The label is written after the presenter call, using AppUtils.formatTimeRange instead of
        // the formatter used for the value sent.
        textView.setText(AppUtils.formatTimeRange(hourOfDay, minute));
    }

    private String parseTime(String hour) {
        // Turns a displayed time back into the presenter's format: it splits on a decoded
        // delimiter, parses both parts with Integer.parseInt, which throws NumberFormatException
        // on non-numeric parts, and formats them with DateUtils.formatTime.
        StringTokenizer stringTokenizer = new StringTokenizer(hour, strings.StringDecoder.decode(-318091817620198L));
        String hours = stringTokenizer.nextToken();
        String minutes = stringTokenizer.nextToken();
        int h = Integer.parseInt(hours);
        int m = Integer.parseInt(minutes);
        return DateUtils.formatTime(h, m);
    }

    private void showTimePicker(final TextViewCF textViewCF, String hours, String minutes, final int requestCode) {
        // The lambda captures the request code and the target text view, so one picker routine
        // serves both the start and the end time.
        DialogUtils.showTimePicker(this, (view, hourOfDay, minute) -> {
            SettingsNotificationsActivity.this.onTimeSet(requestCode, textViewCF, view, hourOfDay, minute);
        }, Integer.parseInt(hours), Integer.parseInt(minutes));
    }

    private void onEndTimeClick(View v) {
        StringTokenizer st = new StringTokenizer(binding.endTimeText.getText().toString(), strings.StringDecoder.decode(-318100407554790L));
        String hours = st.nextToken();
        String minutes = st.nextToken();

        // 140 marks the end time.
        int requestCode = 140;
        showTimePicker(binding.endTimeText, hours, minutes, requestCode);
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showEnableConfirmation(NotificationType allPushNotificationTypeUI,
                                       NotificationType enableNotificationTypeUI,
                                       String areaId) {
        String title = StringUtils.translate(strings.StringDecoder.decode(-317207054357222L));
        String message = StringUtils.translate(strings.StringDecoder.decode(-317241414095590L));
        String labelPositive = StringUtils.translate(strings.StringDecoder.decode(-317357378212582L));
        String labelNegative = StringUtils.translate(strings.StringDecoder.decode(-317391737950950L));

        // The positive choice passes the same two types and area id to onEnableConfirmed.
        DialogUtils2.showConfirmDialog(this, title, message, labelPositive, labelNegative,
                (dialog, which) -> onEnableConfirmed(allPushNotificationTypeUI, enableNotificationTypeUI, areaId, dialog, which));
    }

    @Override
    public void showDisableConfirmation(NotificationType allPushNotificationTypeUI,
                                        NotificationType enableNotificationTypeUI,
                                        String areaId) {
        // The dialog title is the specific type's name as it stands, not a translated text.
        String title = enableNotificationTypeUI.getName();
        String message = StringUtils.translate(strings.StringDecoder.decode(-317421802722022L));
        String labelPositive = StringUtils.translate(strings.StringDecoder.decode(-317542061806310L));
        String labelNegative = StringUtils.translate(strings.StringDecoder.decode(-317576421544678L));

        DialogUtils2.showConfirmDialog(this, title, message, labelPositive, labelNegative,
                (dialog, which) -> onDisableConfirmed(allPushNotificationTypeUI, enableNotificationTypeUI, areaId, dialog, which));
    }

    //region - OnClick
    private void onRestartClick(View view) {
        restartScreen();
    }

    private void onOpenSettingsClick(View view) {
        // Builds an intent with a decoded action, putting the package name under two extras and
        // the app's uid under a third.
        Intent intent = new Intent();
        intent.setAction(strings.StringDecoder.decode(-318169127031526L));
        intent.putExtra(strings.StringDecoder.decode(-318353810625254L), getPackageName());
        intent.putExtra(strings.StringDecoder.decode(-318405350232806L), getApplicationInfo().uid);
        intent.putExtra(strings.StringDecoder.decode(-318439709971174L), getPackageName());
        startActivity(intent);
    }

    private void onShareClick(View view) {
        openShareActivity();
    }

    private void onEnableConfirmed(NotificationType allPushNotificationTypeUI,
                                   NotificationType enableNotificationTypeUI,
                                   String areaId,
                                   DialogInterface dialogInterface,
                                   int which) {
        // Sends two requests: one for the all-push type with no area, and one for the chosen type
        // with areaId. Both are sent as enabled and keep their current muted value and expiration,
        // and each request shows its own loading message.
        presenter.updateNotificationType(allPushNotificationTypeUI, true, allPushNotificationTypeUI.getMuted(), null,
                allPushNotificationTypeUI.getExpirationDate());
        presenter.updateNotificationType(enableNotificationTypeUI, true, enableNotificationTypeUI.getMuted(), areaId,
                enableNotificationTypeUI.getExpirationDate());
    }

    private void onDisableConfirmed(NotificationType allPushNotificationTypeUI,
                                    NotificationType enableNotificationTypeUI,
                                    String areaId,
                                    DialogInterface dialogInterface,
                                    int which) {
        // Passes true when the type's disabled flag is currently 0 and false otherwise, and always
        // resets muted to 0. Example: getDisabled() 0 sends true, and 1 sends false.
        boolean disabled = allPushNotificationTypeUI.getDisabled() == 0;
        presenter.updateNotificationType(allPushNotificationTypeUI, disabled, 0, null, allPushNotificationTypeUI.getExpirationDate());

        disabled = enableNotificationTypeUI.getDisabled() == 0;
        presenter.updateNotificationType(enableNotificationTypeUI, disabled, 0, areaId, enableNotificationTypeUI.getExpirationDate());
    }

    private void restartScreen() {
        // Starts a new instance of this screen with two decoded boolean extras set to true; the
        // current instance is not finished, so it stays on the back stack.
        Intent intent = new Intent(this, SettingsNotificationsActivity.class);
        intent.putExtra(strings.StringDecoder.decode(-317773990040294L), true);
        intent.putExtra(strings.StringDecoder.decode(-317898544091878L), true);
        startActivity(intent);
    }

    private void openShareActivity() {
        Intent openActivity = new Intent(this, ShareActivity.class);
        // Opens the share screen with a decoded boolean extra set to true.
        openActivity.putExtra(strings.StringDecoder.decode(-317967263568614L), true);
        startActivity(openActivity);
    }

}
