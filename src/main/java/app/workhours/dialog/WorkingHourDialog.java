/*
 * Builds and drives a bottom-anchored dialog that records a working-hour check-in or check-out
 * when the user drags a slider, optionally at a picked date and time, with an incidence and device
 * coordinates. The constructor inflates the layout and requests options from the server, and
 * onOptionsLoaded caches the config and rebuilds every view through refreshAll. A completed drag
 * passes through submitWithConfirm and submitRequest to submitIncidence, and the server reply
 * lands in onSubmitted or failureCall. Most methods read and change shared state (workHourState,
 * selectedCalendar, editMode, coordinates), then rebuild the affected views with refreshAll,
 * refreshTimes or setupDragView. Dismissal stops location updates, may offer reminder options and
 * unregisters the result listener.
 */
package app.workhours.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import api.ApiClient;
import api.ApiRequest;

import app.base.BaseActivity;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.WorkingHourBinding;

import app.dialog.DialogUtils;
import app.dialog.DialogUtils2;

import app.events.ActionEvent;
import app.events.ResultListener;
import app.events.ResultListenerRegistry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;

import permission.PermissionCallback;

import app.response.UserSession;
import app.response.WorkingHoursStatus;

import notifications.NotificationScheduler;

import permission.PermissionHelper;

import app.prefs.EncryptedPrefs;


import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

import app.timeslot.MoodView;
import app.timeslot.TimeProgressView;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.OptionsDialog;
import app.util.StringUtils;
import app.util.UrlBuilder;

import widget.DragView;

/**
 * Working hour registration dialog with location support
 */
public class WorkingHourDialog extends AlertDialog.Builder implements LocationListener, ApiClient.Callback, ApiRequest.Callback, ResultListener {

    private final Activity activity;
    private final UserSession session;
    /**
     * Key sent with the options request in loadOptions.
     */
    private final String requestKey;
    /**
     * Optional listener; every use is null-checked.
     */
    private final WorkingHoursListener callback;

    /**
     * Set only by show(); the close, cancel and reminder handlers and isDialogShowing dereference
     * it, so the dialog must be opened through show().
     */
    private AlertDialog dialog;
    /**
     * May be null from the constructor, in which case setupView skips refreshAll; onOptionsLoaded
     * and onSubmitted replace it with server responses.
     */
    private WorkingHoursStatus workHourState;
    private WorkingHourBinding binding;

    private LocationManager locationManager;
    /**
     * Latitude and longitude joined by a separator, taken from the last location fix; it stays
     * null until a fix arrives.
     */
    private String coordinates;

    private boolean locationGranted = false;
    /**
     * Makes requestPermissions check and prompt at most once per dialog, even though refreshAll
     * calls it repeatedly.
     */
    private boolean permissionRequested = false;
    /**
     * Set after a successful submit so that dismissal does not offer reminder options.
     */
    private boolean dataLoaded = false;
    /**
     * Set by enableEditMode when action is 1 or 2 and never cleared again.
     */
    private boolean editMode = false;
    /**
     * Set on dismissal so that a late permission grant cannot start location updates.
     */
    private boolean dismissed = false;

    /**
     * Time passed to the status columns: selectedCalendar's time, or the current time when no
     * calendar is set.
     */
    private Date selectedTime;
    /**
     * Null means no time has been picked; when non-null, labels, validation and the submit URL use
     * this time instead of now.
     */
    private Calendar selectedCalendar;

    /**
     * When 1, dismissal shows reminder options (if nothing was submitted) and dispatches
     * ON_DISMISS.
     */
    private int mode;
    /**
     * Values 1 and 2 pick the edit flows in initDates, checkTimeWindows and getTimeRange; any
     * other value means a plain check-in or check-out.
     */
    private int action;
    /**
     * Number of status columns, 2 or 3, computed by populatePages.
     */
    private int columnCount;
    private int dialogWidth;

    public WorkingHourDialog(Activity activity, UserSession session, WorkingHoursStatus state, WorkingHoursListener callback, int mode, int action, String requestKey) {
        super(activity);
        this.activity = activity;
        this.session = session;
        this.workHourState = state;
        this.callback = callback;
        this.mode = mode;
        this.action = action;
        this.requestKey = requestKey;

        // 95 percent of the screen width; for example, a 1080 px screen gives 1026 px.
        this.dialogWidth = (DeviceInfo.getScreenWidth(activity) * 95) / 100;

        setupView();
    }

    /**
     * Returns a 2dp-wide white vertical strip placed between status columns.
     */
    private LinearLayout createDivider() {
        LinearLayout divider = new LinearLayout(activity);
        divider.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo.dpToPx(2), LinearLayout.LayoutParams.MATCH_PARENT));
        divider.setBackgroundColor(Color.WHITE);
        return divider;
    }

    /**
     * A picked time or edit mode gives labels with a formatted time; otherwise only firstText is
     * used, and secondText matters only in the edit branch of buildDateLabels.
     */
    private String[] buildLabels(String firstText, String secondText) {
        if (hasSelectedDate() || editMode) {
            return buildDateLabels(firstText, secondText);
        }
        return buildDefaultLabels(firstText);
    }

    /**
     * Does nothing beyond clearing the container when the config hides the current status.
     */
    private void populatePages() {
        // Rebuilds the time status columns
        binding.timeContainer.removeAllViews();
        if (!workHourState.getConfig().isHideCurrentStatus()) {
            columnCount = 2;
            // A third column, index 0, appears exactly when the checked-in flag differs from
            // editMode.
            if ((workHourState.isCheckedIn() && !editMode) || (!workHourState.isCheckedIn() && editMode)) {
                columnCount++;
            }

            // Example at density 3: 1026 minus 36 px padding on each side gives 954; with 3
            // columns and two 6 px dividers, (954 - 12) / 3 = 314 px per column.
            int columnWidth = dialogWidth - DeviceInfo.dpToPx(12) * 2;
            int dividerWidth = DeviceInfo.dpToPx(2);
            columnWidth = (columnWidth - (dividerWidth * (columnCount - 1))) / columnCount;

            if ((workHourState.isCheckedIn() && !editMode) || (!workHourState.isCheckedIn() && editMode)) {
                binding.timeContainer.addView(new TimeProgressView(activity, workHourState, editMode, 0, columnWidth, selectedTime));
                binding.timeContainer.addView(createDivider());
            }
            binding.timeContainer.addView(new TimeProgressView(activity, workHourState, editMode, 1, columnWidth, selectedTime));
            binding.timeContainer.addView(createDivider());
            binding.timeContainer.addView(new TimeProgressView(activity, workHourState, editMode, 2, columnWidth, selectedTime));
        }
    }

    /**
     * Needs a non-null selectedCalendar; both the before-start and after-end messages can collect
     * in one alert, and any message makes the method return false.
     */
    private boolean validateInterval(Date startDate, Date endDate) {
        StringBuilder errorMsg = new StringBuilder();

        if (DateUtils.isBefore(selectedCalendar.getTime(), startDate)) {
            errorMsg.append(StringDecoder.decode(-333442030736102L));
            String template = StringUtils.localize(StringDecoder.decode(-333454915637990L));
            String formattedDate = DateUtils.formatDate(startDate, StringDecoder.decode(-333557994853094L));
            errorMsg.append(AppUtils.replacePlaceholder(template, formattedDate));
            errorMsg.append(StringDecoder.decode(-333631009297126L));
        }

        if (DateUtils.isAfter(selectedCalendar.getTime(), endDate)) {
            errorMsg.append(StringDecoder.decode(-333639599231718L));
            String template = StringUtils.localize(StringDecoder.decode(-333652484133606L));
            String formattedDate = DateUtils.formatDate(endDate, StringDecoder.decode(-333755563348710L));
            errorMsg.append(AppUtils.replacePlaceholder(template, formattedDate));
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            DialogUtils2.showAlert((BaseActivity) activity, StringUtils.localize(StringDecoder.decode(-333828577792742L)), errorMsg.toString());
            return false;
        }
        return true;
    }

    /**
     * Action 1 sets the time one minute before the interval's dateOut (17:30 becomes 17:29);
     * action 2 uses dateIn when checked in, otherwise dateOut. Both switch on edit mode, which
     * rebuilds the slider, and any other action leaves selectedCalendar untouched. Because
     * refreshAll runs this every time, a full refresh in an edit flow resets the time to this
     * default.
     */
    private void initDates() {
        if (action == 1) {
            Calendar cal = DateUtils.toCalendar(workHourState.getInterval().getDateOut());
            cal.add(Calendar.MINUTE, -1);
            selectedCalendar = cal;
            enableEditMode();
        }

        if (action == 2) {
            if (workHourState.isCheckedIn()) {
                selectedCalendar = DateUtils.toCalendar(workHourState.getInterval().getDateIn());
            } else {
                selectedCalendar = DateUtils.toCalendar(workHourState.getInterval().getDateOut());
            }
            enableEditMode();
        }
    }

    /**
     * Resets the slider and turns the action button into a label whose click does nothing; used
     * when the user declines to submit without a location.
     */
    private void setupConfirmButton(final DragView dragView) {
        dragView.refresh();
        binding.actionButton.setText(StringUtils.localize(StringDecoder.decode(-331569424995046L)));
        binding.actionButton.setOnClickListener(WorkingHourDialog::onEmptyClick);
    }

    private void enableEditMode() {
        editMode = true;
        setupDragView();
    }

    private void setupButtons() {
        // In edit mode with deferred allowed, this auto-selects the deferred-date incidence before
        // the interval initialises its own selection.
        selectDeferredIncidence();

        if (workHourState.getInterval() != null) {
            workHourState.getInterval().initSelectedIncidence(workHourState.isCheckedIn(), editMode);
            updateIncidenceText();
        }

        // The incidence button is shown only when the config lists at least one incidence.
        if (workHourState.getConfig().getIncidences() != null && !workHourState.getConfig().getIncidences().isEmpty()) {
            binding.incidenceButton.setVisibility(View.VISIBLE);
            binding.incidenceButton.setTextColor(AppUtils.primaryColor);
            binding.incidenceButton.setOnClickListener(this::onIncidenceClick);
        } else {
            binding.incidenceButton.setVisibility(View.GONE);
        }

        binding.deferredButton.setTextColor(AppUtils.primaryColor);
        binding.deferredButton.setOnClickListener(this::onPickDateClick);
    }

    /**
     * Runs only when the config's askLocation is 1; the button refreshes on every call, while the
     * permission check itself happens once.
     */
    private void checkLocation() {
        if (workHourState.getConfig().getAskLocation() == 1) {
            updateLocationButton();
            requestPermissions();
        }
    }

    /**
     * Reached by tapping the location button; unlike requestPermissions it always prompts and also
     * sets a title.
     */
    private void requestLocationPermission() {
        PermissionHelper.builder()
                .callback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        locationGranted = true;
                        startLocationUpdates();
                        updateLocationButton();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        locationGranted = false;
                    }
                })
                .title(StringUtils.localize(StringDecoder.decode(-335215852229350L)))
                .permissions(StringDecoder.decode(-335310341509862L), StringDecoder.decode(-335490730136294L))
                .rationale(StringUtils.localize(StringDecoder.decode(-335662528828134L)))
                .message(StringUtils.localize(StringDecoder.decode(-335688298631910L)))
                .ask();
    }

    /**
     * The action button shows location status: greyed and without a click action once permission
     * is granted, or tappable to ask for permission otherwise.
     */
    private void updateLocationButton() {
        binding.actionButton.setVisibility(View.VISIBLE);
        if (locationGranted) {
            binding.actionButton.setText(StringUtils.localize(StringDecoder.decode(-335074118308582L)));
            binding.actionButton.setTextColor(activity.getResources().getColor(R.color.Grey_400));
            binding.actionButton.setOnClickListener(null);
        } else {
            binding.actionButton.setText(StringUtils.localize(StringDecoder.decode(-335147132752614L)));
            binding.actionButton.setTextColor(AppUtils.primaryColor);
            binding.actionButton.setOnClickListener(this::onLocationClick);
        }
    }

    /**
     * Must run after selectedCalendar settles, because populatePages reads selectedTime.
     */
    private void updateTime() {
        if (hasSelectedDate() || editMode) {
            selectedTime = selectedCalendar.getTime();
        } else {
            selectedTime = Calendar.getInstance().getTime();
        }
    }

    /**
     * Builds a new slider on every call and replaces the old one. The slider stays hidden only
     * when the current day is planned, edit mode is off and no incidence is selected; the
     * short-circuit reads the interval only in that planned, non-edit case.
     */
    private void setupDragView() {
        DragView.Model dragModel = buildDragModel();
        DragView dragView = new DragView(activity, dragModel);
        dragView.setOnDragSuccessListener(() -> onDragSuccess(dragView));

        binding.dragContainer.removeAllViews();
        if (!workHourState.isCurrentDayIsPlanned() || editMode || workHourState.getInterval().getSelectedIncidence() != null) {
            binding.dragContainer.addView(dragView);
        }
    }

    /**
     * Creates the manager once and never after dismissal; each provider is registered in its own
     * try block so that one failure does not block the other, and the zero interval and distance
     * deliver every fix.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (locationManager == null && !dismissed) {
            locationManager = (LocationManager) activity.getSystemService(StringDecoder.decode(-334983923995366L));
            try {
                locationManager.requestLocationUpdates(StringDecoder.decode(-335022578701030L), 0L, 0.0F, this);
            } catch (Exception ignored) {
            }
            try {
                locationManager.requestLocationUpdates(StringDecoder.decode(-335039758570214L), 0L, 0.0F, this);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Tints the cancel and close icons with the primary color and wires their clicks.
     */
    private void setupColorFilters() {
        binding.cancelButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.cancelButton.setOnClickListener(this::onCancelClick);

        binding.closeButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * setView must happen before show(); the options request starts here in the constructor, and
     * refreshAll runs only if the caller passed a state.
     */
    private void setupView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        binding = WorkingHourBinding.inflate(inflater);
        setView(binding.getRoot());

        loadOptions();
        setupColorFilters();

        if (workHourState != null) {
            refreshAll();
        }

        setOnDismissListener(this::onDialogDismiss);
        setOnCancelListener(WorkingHourDialog::onCancel);
    }

    /**
     * Picks the allowed window for the picked time from the check-in state and the action, then
     * delegates to validateInterval; the method returns true when no check runs.
     */
    private boolean checkTimeWindows() {
        boolean result = true;

        if (workHourState.isCheckedIn()) {
            // Checked in while editing: window from one minute after the last check-out (seconds
            // zeroed) up to now, skipped when there is no last check-out.
            if (action == 2) {
                if (!TextUtils.isEmpty(workHourState.getLastDateOut())) {
                    Calendar prevDate = Calendar.getInstance();
                    prevDate.setTime(DateUtils.parseDate(workHourState.getLastDateOut(), StringDecoder.decode(-332926634660582L)));
                    prevDate.add(Calendar.MINUTE, 1);
                    prevDate.set(Calendar.SECOND, 0);
                    result = validateInterval(prevDate.getTime(), Calendar.getInstance().getTime());
                }
            } else {
                result = validateInterval(DateUtils.parseDate(workHourState.getInterval().getDateIn(), StringDecoder.decode(-333012534006502L)), Calendar.getInstance().getTime());
            }
        } else {
            // Editing a closed interval: for example, dateIn 08:00:00 and dateOut 12:00:00 give
            // the window 08:01:00 to 11:59:59, strictly inside the interval.
            if (action == 1) {
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(DateUtils.parseDate(workHourState.getInterval().getDateIn(), StringDecoder.decode(-333098433352422L)));
                startCal.add(Calendar.MINUTE, 1);
                startCal.set(Calendar.SECOND, 0);
                Date startDate = startCal.getTime();

                Calendar endCal = Calendar.getInstance();
                endCal.setTime(DateUtils.parseDate(workHourState.getInterval().getDateOut(), StringDecoder.decode(-333184332698342L)));
                endCal.add(Calendar.MINUTE, -1);
                endCal.set(Calendar.SECOND, 59);
                Date endDate = endCal.getTime();

                result = validateInterval(startDate, endDate);
            } else if (action == 2) {
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(DateUtils.parseDate(workHourState.getInterval().getDateIn(), StringDecoder.decode(-333270232044262L)));
                startCal.add(Calendar.MINUTE, 1);
                startCal.set(Calendar.SECOND, 0);
                result = validateInterval(startCal.getTime(), Calendar.getInstance().getTime());
            } else {
                // Plain check-in: the picked time must fall between the previous dateOut and now.
                result = validateInterval(DateUtils.parseDate(workHourState.getInterval().getDateOut(), StringDecoder.decode(-333356131390182L)), Calendar.getInstance().getTime());
            }
        }

        return result;
    }

    /**
     * Always true in edit mode or when no time was picked; otherwise false when either DateUtils
     * check with argument 1 matches the picked date. Its result decides the deferred flag in
     * submitIncidence.
     */
    private boolean isDragAllowed() {
        boolean result = true;

        if (!editMode) {
            if (hasSelectedDate()) {
                boolean afterToday = DateUtils.isDayOfWeek(1, selectedCalendar.getTime());
                result = !afterToday;

                if (!afterToday) {
                    boolean today = DateUtils.isSameDayOfWeek(1, selectedCalendar.getTime());
                    result = !today;
                }
            }
        }

        return result;
    }

    private void onIncidenceClick(View view) {
        // Passes this dialog as the listener so the selection dialog can report its choice back.
        new IncidenceSelectionDialog(activity, workHourState, editMode, this).show();
    }

    /**
     * Unlike the close button, cancel notifies the listener before dismissing; both paths end in
     * onDialogDismiss.
     */
    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onDialogClosed();
        }
        dialog.dismiss();
    }

    /**
     * Sets dismissed first so that a pending permission grant cannot restart location updates,
     * then offers reminders, stops updates and stores the dismissal time in milliseconds under a
     * key suffixed with the session id.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        dismissed = true;
        showPopupMenu();
        stopLocationUpdates();
        EncryptedPrefs.putString(activity, StringDecoder.decode(-335735543272166L) + session.getId(), String.valueOf(System.currentTimeMillis()));
        ResultListenerRegistry.unregister(this);

        if (mode == 1) {
            ResultListenerRegistry.dispatchResult(ActionEvent.ON_DISMISS, null);
        }
    }

    /**
     * The calendar comes from showDatePicker, so its seconds keep the value from when it was
     * created. It is set as selectedCalendar before validation because checkTimeWindows reads that
     * field, and it is cleared again when validation fails.
     */
    private void onTimeSet(Calendar calendar, TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        selectedCalendar = calendar;
        boolean validatedTimes = checkTimeWindows();

        if (!validatedTimes) {
            selectedCalendar = null;
        }

        // Checked in without edit mode triggers a full refresh; in edit mode a valid time
        // refreshes only the time views, while an invalid one makes initDates restore the default
        // edit time.
        if (workHourState.isCheckedIn()) {
            if (!editMode) {
                refreshAll();
            } else {
                if (validatedTimes) {
                    refreshTimes();
                } else {
                    initDates();
                }
            }
        } else {
            // Checked out without edit mode only needs the slider rebuilt so that its labels show
            // the picked time.
            if (!editMode) {
                setupDragView();
            } else {
                if (validatedTimes) {
                    refreshTimes();
                } else {
                    initDates();
                }
            }
        }
    }

    /**
     * Sets the picked date, then opens the time picker preset to the current hour and minute, so
     * the flow always goes date, then time, then onTimeSet.
     */
    private void onDateSet(Calendar calendar, Calendar currentTime, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(year, monthOfYear, dayOfMonth);
        DialogUtils.showTimePicker((BaseActivity) activity, (timePicker, hourOfDay, minute) -> onTimeSet(calendar, timePicker, hourOfDay, minute), currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE));
    }

    /**
     * The user chose to submit even though no coordinates have been received yet.
     */
    private void onSubmitYes(boolean checkedIn, DialogInterface dialog, int which) {
        dialog.dismiss();
        submitRequest(checkedIn);
    }

    /**
     * The user declined, so the slider is reset and no request is sent.
     */
    private void onSubmitNo(DragView dragView, DialogInterface dialog, int which) {
        setupConfirmButton(dragView);
        dialog.dismiss();
    }

    /**
     * Order matters: initDates sets selectedCalendar, updateTime turns it into selectedTime, and
     * populatePages then draws the columns from selectedTime.
     */
    private void refreshAll() {
        initDates();
        updateTime();
        showResultContainer();
        populatePages();
        checkLocation();
        setupDragView();
        setupButtons();
    }

    /**
     * Selects the first incidence flagged as a deferred date and stops at it.
     */
    private void selectDeferredIncidence() {
        if (workHourState.getConfig().getAllowDeferred() == 1 && editMode) {
            for (WorkingHourIncidence incidence : workHourState.getConfig().getIncidences()) {
                if (incidence.isTypeDeferredDate()) {
                    selectIncidence(incidence);
                    break;
                }
            }
        }
    }

    /**
     * Lighter refresh after a time change that leaves the location and button setup as they are.
     */
    private void refreshTimes() {
        updateTime();
        populatePages();
        setupDragView();
    }

    private void updateIncidenceText() {
        // With an incidence selected, the label is a localized prefix, a separator and the
        // incidence name, and the deferred button appears only if deferred is allowed. Without
        // one, the deferred button is hidden and, outside edit mode, any picked time is dropped.
        if (workHourState.getInterval().existsSelectedIncidence()) {
            binding.incidenceButton.setText(
                    StringUtils.localize(StringDecoder.decode(-331616669635302L)) +
                            StringDecoder.decode(-331659619308262L) +
                            workHourState.getInterval().getSelectedIncidence().getName()
            );
            if (workHourState.getConfig().getAllowDeferred() == 1) {
                binding.deferredButton.setVisibility(View.VISIBLE);
            }
        } else {
            binding.incidenceButton.setText(StringUtils.localize(StringDecoder.decode(-331672504210150L)));
            binding.deferredButton.setVisibility(View.GONE);
            if (!editMode) {
                selectedCalendar = null;
            }
        }
    }

    /**
     * Called after a failed submit so that every slider can be dragged again.
     */
    private void resetDragViews() {
        for (int i = 0; i < binding.dragContainer.getChildCount(); i++) {
            View child = binding.dragContainer.getChildAt(i);
            if (child instanceof DragView) {
                ((DragView) child).refresh();
            }
        }
    }

    /**
     * When both location permissions are granted, updates start at once; when the system would
     * show a rationale for both, the helper prompts; otherwise location stays off until the user
     * taps the location button.
     */
    private void requestPermissions() {
        if (!permissionRequested) {
            permissionRequested = true;

            boolean fineLocation = ContextCompat.checkSelfPermission(activity, StringDecoder.decode(-333862937531110L)) == PackageManager.PERMISSION_GRANTED;
            boolean coarseLocation = ContextCompat.checkSelfPermission(activity, StringDecoder.decode(-334043326157542L)) == PackageManager.PERMISSION_GRANTED;

            if (fineLocation && coarseLocation) {
                locationGranted = true;
                startLocationUpdates();
                updateLocationButton();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode(-334215124849382L)) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode(-334395513475814L))) {

                PermissionHelper.builder()
                        .callback(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                locationGranted = true;
                                startLocationUpdates();
                                updateLocationButton();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                locationGranted = false;
                            }
                        })
                        .permissions(StringDecoder.decode(-334567312167654L), StringDecoder.decode(-334747700794086L))
                        .rationale(StringUtils.localize(StringDecoder.decode(-334919499485926L)))
                        .message(StringUtils.localize(StringDecoder.decode(-334945269289702L)))
                        .ask();
            } else {
                locationGranted = false;
            }
        }
    }

    /**
     * The second argument to submitIncidence is 1 exactly when the checked-in flag differs from
     * editMode. A plain check-in without edit mode sends a fixed identifier instead of the
     * interval's guid.
     */
    private void submitRequest(boolean checkedIn) {
        if (checkedIn) {
            if (editMode) {
                submitIncidence(workHourState.getInterval().getGuid(), 0);
            } else {
                submitIncidence(workHourState.getInterval().getGuid(), 1);
            }
        } else {
            if (editMode) {
                submitIncidence(workHourState.getInterval().getGuid(), 1);
            } else {
                submitIncidence(StringDecoder.decode(-331612374668006L), 0);
            }
        }
    }

    /**
     * Converts minutes to milliseconds, so 30 gives 1,800,000 ms; the bundle carries a fixed text
     * value and the alarm id.
     */
    private void scheduleReminder(int alarmId, String title, String message, int minutes) {
        NotificationScheduler scheduler = new NotificationScheduler(activity);

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-332290979500774L), String.valueOf(15));
        bundle.putInt(StringDecoder.decode(-332312454337254L), alarmId);

        scheduler.scheduleNotification(title, message, minutes * 60000, bundle, 0, 0);
        dialog.dismiss();
    }

    /**
     * Returns {end, start}, the order in which showDatePicker passes the two limits. For action 1
     * the range is the interval itself; in the other flows the range ends now. The start is 0 when
     * a checked-in edit has no last check-out.
     */
    private long[] getTimeRange() {
        long startTime = 0;
        long endTime = 0;

        if (action == 1) {
            endTime = DateUtils.parseDate(workHourState.getInterval().getDateOut(), StringDecoder.decode(-332411238585062L)).getTime();
            startTime = DateUtils.parseDate(workHourState.getInterval().getDateIn(), StringDecoder.decode(-332497137930982L)).getTime();
        } else if (action == 2) {
            if (workHourState.isCheckedIn()) {
                endTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(workHourState.getLastDateOut())) {
                    startTime = DateUtils.parseDate(workHourState.getLastDateOut(), StringDecoder.decode(-332583037276902L)).getTime();
                } else {
                    startTime = 0;
                }
            } else {
                endTime = System.currentTimeMillis();
                startTime = DateUtils.parseDate(workHourState.getInterval().getDateIn(), StringDecoder.decode(-332668936622822L)).getTime();
            }
        } else {
            endTime = System.currentTimeMillis();
            if (workHourState.isCheckedIn()) {
                startTime = DateUtils.parseDate(workHourState.getInterval().getDateIn(), StringDecoder.decode(-332754835968742L)).getTime();
            } else {
                startTime = DateUtils.parseDate(workHourState.getInterval().getDateOut(), StringDecoder.decode(-332840735314662L)).getTime();
            }
        }

        return new long[]{endTime, startTime};
    }

    /**
     * Icon and labels depend only on whether the user is currently checked in.
     */
    private DragView.Model buildDragModel() {
        int iconId = getButtonIcon();
        String[] labels;

        if (workHourState.isCheckedIn()) {
            labels = buildLabels(StringDecoder.decode(-330306704610022L), StringDecoder.decode(-330323884479206L));
        } else {
            labels = buildLabels(StringDecoder.decode(-330336769381094L), StringDecoder.decode(-330349654282982L));
        }

        return new DragView.Model(labels[0], labels[1], iconId);
    }

    /**
     * A hidden in/out status uses two fixed localized texts; otherwise the action text is appended
     * to each key before localizing.
     */
    private String[] buildDefaultLabels(String action) {
        String leftText;
        String rightText;

        if (workHourState.isHideInOutStatusButton()) {
            leftText = StringUtils.localize(StringDecoder.decode(-331135633298150L));
            rightText = StringUtils.localize(StringDecoder.decode(-331221532644070L));
        } else {
            leftText = StringUtils.localize(StringDecoder.decode(-331311726957286L) + action);
            rightText = StringUtils.localize(StringDecoder.decode(-331363266564838L) + action);
        }

        return new String[]{leftText, rightText};
    }

    /**
     * Uses a new calendar defaulting to today each time, with the picker bounded by getTimeRange.
     */
    private void showDatePicker() {
        Calendar currentTime = Calendar.getInstance();
        final Calendar calendar = Calendar.getInstance();
        long[] timeRange = getTimeRange();

        DialogUtils.showDatePickerWithLimits((BaseActivity) activity, (datePicker, year, month, day) -> onDateSet(calendar, currentTime, datePicker, year, month, day), currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH), timeRange[0], timeRange[1]);
    }

    /**
     * Requires a non-null selectedCalendar; each branch localizes a template and substitutes the
     * picked time formatted with its own pattern. The edit branch builds its keys from hour, the
     * last branch from action.
     */
    private String[] buildDateLabels(String action, String hour) {
        String leftText;
        String rightText;

        if (workHourState.isHideInOutStatusButton()) {
            String leftTemplate = StringUtils.localize(StringDecoder.decode(-330366834152166L));
            String formattedLeft = DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(-330465618399974L));
            leftText = AppUtils.replacePlaceholder(leftTemplate, formattedLeft);

            String rightTemplate = StringUtils.localize(StringDecoder.decode(-330512863040230L));
            String formattedRight = DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(-330615942255334L));
            rightText = AppUtils.replacePlaceholder(rightTemplate, formattedRight);
        } else if (editMode) {
            String leftTemplate = StringUtils.localize(StringDecoder.decode(-330663186895590L) + hour + StringDecoder.decode(-330714726503142L));
            String formattedLeft = DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(-330731906372326L));
            leftText = AppUtils.replacePlaceholder(leftTemplate, formattedLeft);

            String rightTemplate = StringUtils.localize(StringDecoder.decode(-330779151012582L) + hour + StringDecoder.decode(-330834985587430L));
            String formattedRight = DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(-330852165456614L));
            rightText = AppUtils.replacePlaceholder(rightTemplate, formattedRight);
        } else {
            String leftTemplate = StringUtils.localize(StringDecoder.decode(-330899410096870L) + action + StringDecoder.decode(-330950949704422L));
            String formattedLeft = DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(-330968129573606L));
            leftText = AppUtils.replacePlaceholder(leftTemplate, formattedLeft);

            String rightTemplate = StringUtils.localize(StringDecoder.decode(-331015374213862L) + action + StringDecoder.decode(-331071208788710L));
            String formattedRight = DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(-331088388657894L));
            rightText = AppUtils.replacePlaceholder(rightTemplate, formattedRight);
        }

        return new String[]{leftText, rightText};
    }

    /**
     * Runs only in mode 1 when nothing was submitted; the alarm id depends on whether the user is
     * checked in, and the three options schedule reminders at 15, 30 and 60 minutes.
     */
    private void showPopupMenu() {
        if (mode == 1 && !dataLoaded) {
            int alarmId;
            String title = StringUtils.localize(StringDecoder.decode(-331779878392550L));
            String message = StringUtils.localize(StringDecoder.decode(-331857187803878L));

            if (workHourState != null && workHourState.isCheckedIn()) {
                message = StringUtils.localize(StringDecoder.decode(-331960267018982L));
                alarmId = 1154;
            } else {
                alarmId = 1155;
            }

            // The lambdas need an effectively final copy because message may be reassigned above.
            String reminderMessage = message;
            ArrayList<DialogPopupOption> options = new ArrayList<>();
            options.add(new DialogPopupOption(
                    -1,
                    StringDecoder.decode(-332067641201382L) + StringUtils.localize(StringDecoder.decode(-332084821070566L)),
                    AppUtils.primaryColor,
                    v -> onRemind15Click(alarmId, title, reminderMessage, v)
            ));
            options.add(new DialogPopupOption(
                    -1,
                    StringDecoder.decode(-332119180808934L) + StringUtils.localize(StringDecoder.decode(-332136360678118L)),
                    AppUtils.primaryColor,
                    v -> onRemind30Click(alarmId, title, reminderMessage, v)
            ));
            options.add(new DialogPopupOption(
                    -1,
                    StringDecoder.decode(-332170720416486L) + StringUtils.localize(StringDecoder.decode(-332183605318374L)),
                    AppUtils.primaryColor,
                    v -> onRemind60Click(alarmId, title, reminderMessage, v)
            ));

            new OptionsDialog(
                    activity,
                    StringUtils.localize(StringDecoder.decode(-332205080154854L)),
                    StringDecoder.decode(-332286684533478L),
                    options,
                    true,
                    true,
                    true
            ).show();
        }
    }

    /**
     * Asks for confirmation only when permission is granted but no fix has arrived yet; without
     * permission, or once coordinates exist, it submits directly.
     */
    public void submitWithConfirm(boolean checkedIn, DragView dragView) {
        if (coordinates == null || coordinates.isEmpty()) {
            if (locationGranted) {
                DialogUtils2.showConfirm(
                        (BaseActivity) activity,
                        StringDecoder.decode(-331419101139686L),
                        StringUtils.localize(StringDecoder.decode(-331423396106982L)),
                        StringUtils.localize(StringDecoder.decode(-331539360223974L)),
                        StringUtils.localize(StringDecoder.decode(-331556540093158L)),
                        (dialog, which) -> onSubmitYes(checkedIn, dialog, which),
                        (dialog, which) -> onSubmitNo(dragView, dialog, which),
                        false
                );
            } else {
                submitRequest(checkedIn);
            }
        } else {
            submitRequest(checkedIn);
        }
    }

    @Override
    public void onOptionsLoaded(WorkingHoursStatus status, Bundle extras) {
        // Assigned even when status is null, but then nothing is cached or rebuilt.
        this.workHourState = status;

        if (status != null) {
            // Caches the config as JSON under a per-session key.
            SecureCacheDatabase.getInstance(activity).storeValue(
                    CacheKeys.workingHoursKey(session.getId()),
                    new Gson().toJson(status.getConfig())
            );

            refreshAll();
        }
    }

    @Override
    public void onSubmitted(WorkingHoursStatus workingHourStatus) {
        ((BaseActivity) activity).dismissProgressDialog();
        // Prevents the reminder options on the dismissal that follows.
        dataLoaded = true;
        this.workHourState = workingHourStatus;

        if (callback != null) {
            callback.onIncidenceSelected(workingHourStatus);
        }

        binding.moodContainer.removeAllViews();
        // The mood view receives the dialog, so show() must have run before a submit can complete.
        binding.moodContainer.addView(new MoodView(activity, dialog, workingHourStatus, editMode));

        // Cancels a scheduled notification once a registration succeeds.
        new NotificationScheduler(activity).cancelAlarm(0, 0);
    }

    @Override
    public void failureCall(HappyException ex) {
        ((BaseActivity) activity).dismissProgressDialog();
        ((BaseActivity) activity).handleError(ex);
        // Re-enables the sliders so that the user can retry the drag.
        resetDragViews();
    }

    @Override
    public void onLocationChanged(Location location) {
        updateLocationButton();
        // Each fix overwrites the previous value, latitude first.
        coordinates = location.getLatitude() + StringDecoder.decode(-335726953337574L) + location.getLongitude();
    }

    public void submitIncidence(String guid, int action) {
        WorkingHourIncidence selectedIncidence = null;
        if (workHourState.getInterval() != null) {
            selectedIncidence = workHourState.getInterval().getSelectedIncidence();
        }

        // The deferred flag is 1 only when a time was picked and isDragAllowed agrees;
        // selectedCalendar is sent as is, even when it is null.
        boolean useDeferred = hasSelectedDate() && isDragAllowed();
        String url = UrlBuilder.buildSubmitUrl(
                session.getSessionToken(),
                guid,
                action,
                selectedIncidence,
                selectedCalendar,
                useDeferred ? 1 : 0,
                coordinates,
                DeviceInfo.getDeviceId(activity),
                DeviceInfo.getDeviceModel(activity)
        );

        ((BaseActivity) activity).setProgressMessage(StringUtils.localize(StringDecoder.decode(-331745518654182L)));
        ((BaseActivity) activity).showProgressDialog();
        // The progress dialog shown above is dismissed in onSubmitted or failureCall.
        ApiRequest.send(url, this);
    }

    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        // Keeps the created dialog so that other methods can dismiss and inspect it.
        dialog = super.show();

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(20.0F);
        dialog.getWindow().setBackgroundDrawable(background);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // Anchors the dialog to the bottom at the precomputed width, matching the column widths
        // computed in populatePages.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = dialogWidth;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);

        // Registered here and unregistered in onDialogDismiss.
        ResultListenerRegistry.register(this);
        return dialog;
    }

    public void clearIncidence() {
        // Requires an existing interval; the full refresh then rebuilds labels and the slider, and
        // updateIncidenceText may drop a picked time outside edit mode.
        workHourState.getInterval().setSelectedIncidence(null);
        updateIncidenceText();
        refreshAll();
    }

    public void selectIncidence(WorkingHourIncidence incidence) {
        // Creates a first interval when none exists yet, so that the selection has somewhere to
        // live.
        if (workHourState.getInterval() == null) {
            Interval newInterval = new Interval();
            newInterval.initFirstInterval();
            workHourState.setInterval(newInterval);
        }
        workHourState.getInterval().setSelectedIncidence(incidence);
        updateIncidenceText();
    }

    public void loadOptions() {
        String url = UrlBuilder.buildOptionsUrl(
                requestKey,
                session.getSessionToken(),
                DeviceInfo.getDeviceId(activity),
                DeviceInfo.getDeviceModel(activity)
        );
        // The response arrives in onOptionsLoaded, or in failureCall or onNetworkError.
        ApiClient.get(url, null, this);
    }

    private void stopLocationUpdates() {
        // If updates were never started, locationManager is null and the resulting exception is
        // swallowed here, along with any other.
        try {
            locationManager.removeUpdates(this);
        } catch (Exception ignored) {
        }
    }

    private boolean hasSelectedDate() {
        // Non-null selectedCalendar is the single test for a picked or edit time.
        return selectedCalendar != null;
    }

    private void onPickDateClick(View view) {
        showDatePicker();
    }

    private void onLocationClick(View view) {
        requestLocationPermission();
    }

    private void onDragSuccess(DragView dragView) {
        // The checked-in state at drag time decides which request submitRequest builds.
        submitWithConfirm(workHourState.isCheckedIn(), dragView);
    }

    private void onCloseClick(View view) {
        dialog.dismiss();
    }

    /**
     * No-op cancel handler; cleanup happens in the dismiss listener.
     */
    private static void onCancel(DialogInterface d) {
    }

    private void onRemind15Click(int alarmId, String title, String message, View view) {
        scheduleReminder(alarmId, title, message, 15);
    }

    private void onRemind30Click(int alarmId, String title, String message, View view) {
        scheduleReminder(alarmId, title, message, 30);
    }

    private void onRemind60Click(int alarmId, String title, String message, View view) {
        scheduleReminder(alarmId, title, message, 60);
    }

    /**
     * Keeps the confirm button clickable without doing anything.
     */
    private static void onEmptyClick(View view) {
    }

    private void showResultContainer() {
        binding.moodContainer.setVisibility(View.VISIBLE);
    }

    private int getButtonIcon() {
        // The out icon shows while checked in, the in icon otherwise.
        if (workHourState.isCheckedIn()) {
            return R.drawable.wh_button_out;
        } else {
            return R.drawable.wh_button_in;
        }
    }

    public boolean isDialogShowing() {
        // Needs show() to have been called first.
        return dialog.isShowing();
    }

    @Override
    public void onNetworkError(HappyException ex) {
        // Only shows the network error; the progress dialog is left as it is.
        DialogUtils2.showNetworkError((BaseActivity) activity);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public boolean handleResult(ActionEvent event, Bundle result) {
        // Claims ON_RESULT events without acting on them and declines every other event.
        return event == ActionEvent.ON_RESULT;
    }
}
