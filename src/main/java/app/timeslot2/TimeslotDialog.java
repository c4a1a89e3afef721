/*
 * Builds a dialog, anchored to the bottom of the screen, for choosing an hour range and one or
 * more weekdays, then hands the resulting timeslots to a callback. Construction inflates the
 * binding and adds seven WeekdayView cells. It pads both horizontal rulers around the dialog
 * center and schedules their first scroll from the given timeslot or from defaults. Scrolling a
 * ruler turns its offset into a time of day in five-minute steps, then rewrites that hour text and
 * the duration label. show() must be called, because it sets the dialog that the close and save
 * handlers use.
 */
package app.timeslot2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.base.BaseActivity;
import app.binding.TimeslotDialogBinding;
import app.dialog.DialogUtils2;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;
import display.DisplayUtils;
import strings.StringDecoder;
import listeners.TimeslotCallback;
import weekday.WeekdayView;

public class TimeslotDialog extends AlertDialog.Builder {
    private final Activity activity;
    /**
     * Null until show() runs; onCancelClicked dismisses it and onSaveClicked passes it to the
     * callback.
     */
    private AlertDialog dialog;
    /**
     * Timeslot being edited, or null when creating one. It picks the title and the initial scroll
     * positions, sets the flag given to each WeekdayView, and is returned to the callback on save.
     */
    private final Timeslot timeslot;
    private final int type;
    private final TimeslotCallback callback;
    /**
     * Seconds of the day last derived from each ruler. updateDurationText compares them to detect
     * a slot ending the next day. Both stay 0 until a scroll event fires.
     */
    private float startOffset;
    private float endOffset;
    private final int dialogWidth;
    private int contentWidth;
    /**
     * Left and right padding of both rulers: half the content width less 60 dp.
     */
    private int centerOffset;
    private TimeslotDialogBinding binding;
    /**
     * Seven cells in weekday order 1 to 7, read back on save.
     */
    private final ArrayList<WeekdayView> dayViews = new ArrayList<>();

    public TimeslotDialog(Activity activity, int type, Timeslot timeslot, TimeslotCallback callback) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.timeslot = timeslot;
        this.callback = callback;
        // Multiplying before dividing keeps the integer result. For example, 1080 px gives
        // 1080*95/100 = 1026, while 95/100 alone would be 0.
        this.dialogWidth = DisplayUtils.getScreenWidth(activity) * 95 / 100;
        // init() reads dialogWidth, so it must run after that field is assigned.
        init();
    }

    private void init() {
        binding = TimeslotDialogBinding.inflate(LayoutInflater.from(activity), null, false);

        setView(binding.getRoot());

        setupActions();
        createDayViews();

        // Widths must be computed before the padding that uses them. The initial scrolls are only
        // queued here and run after the first layout.
        setupLayout();
        setupScrollPositions();
        setupButtons();

        // Both registered listeners have empty bodies.
        this.setOnDismissListener(TimeslotDialog::onDismissed);
        this.setOnCancelListener(TimeslotDialog::onCancelled);
    }

    private void computeContentWidth() {
        contentWidth = dialogWidth - DeviceInfo.dpToPx(12) * 2;
    }

    private void computePadding() {
        // With this padding, a ruler position of x dp maps to x + 60 dp in the scroll handlers,
        // where 60 dp stands for one hour. As a result, one dp of scroll equals one minute.
        centerOffset = (contentWidth / 2) - DeviceInfo.dpToPx(60);
    }

    private void updatePadding() {
        binding.startRuler.setPadding(centerOffset, 0, centerOffset, 0);
        binding.endRuler.setPadding(centerOffset, 0, centerOffset, 0);
    }

    private void setupScrollListeners() {
        binding.startScrollView.getViewTreeObserver().addOnScrollChangedListener(this::onStartScrolled);
        binding.endScrollView.getViewTreeObserver().addOnScrollChangedListener(this::onEndScrolled);
    }

    private void setupLayout() {
        computeContentWidth();
        computePadding();
        updatePadding();
        setupScrollListeners();
    }

    private void setupScrollPositions() {
        int startScroll;
        int endScroll;

        if (timeslot != null) {
            // Each hour string is split on a decoded separator into hours and minutes. A missing
            // part or non-numeric text throws.
            String[] inParts = timeslot.getHourIn().split(StringDecoder.decode(-342195174085350L));
            String[] outParts = timeslot.getHourOut().split(StringDecoder.decode(-342203764019942L));

            float inSeconds = (float) ((Integer.parseInt(inParts[0]) * 3600) + (Integer.parseInt(inParts[1]) * 60));
            float outSeconds = (float) ((Integer.parseInt(outParts[0]) * 3600) + (Integer.parseInt(outParts[1]) * 60));

            // The scroll target in dp equals minutes since midnight. For example, 08:30 gives
            // 30600 s, /3600 = 8.5, ×60 = 510 dp.
            startScroll = (int) ((inSeconds / 3600) * 60);
            endScroll   = (int) ((outSeconds / 3600) * 60);
        } else {
            // Without a timeslot the rulers open at 540 and 840 dp, which is 09:00 and 14:00.
            startScroll = 9 * 60;
            endScroll   = 14 * 60;
        }

        // scrollTo only works once the content has been measured, so it waits for a layout pass.
        // Each listener removes itself after scrolling.
        binding.startScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.startScrollView.scrollTo(DeviceInfo.dpToPx(startScroll), 0);
                        binding.startScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        // This listener positions the end ruler with endScroll.
        binding.startScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.endScrollView.scrollTo(DeviceInfo.dpToPx(endScroll), 0);
                        binding.endScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    private void setupActions() {
        binding.startMarker.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.endMarker.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // The title differs between editing an existing timeslot and creating a new one.
        if (timeslot != null) {
            binding.titleText.setText(StringUtils.getString(StringDecoder.decode(-342079209968358L)));
        } else {
            binding.titleText.setText(StringUtils.getString(StringDecoder.decode(-342139339510502L)));
        }

        binding.closeButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        // Closing dismisses through the dialog field, so it depends on show() having run.
        binding.closeButton.setOnClickListener(this::onCancelClicked);
    }

    private void createDayViews() {
        // Seven cells share the content width less six 2 dp gaps. For example, with a 1026 px
        // dialog and 3 px per dp, (1026 − 72 − 36) / 7 = 131 px each, after integer division.
        int dayWidth = (dialogWidth - DeviceInfo.dpToPx(12) * 2 - DeviceInfo.dpToPx(2) * 6) / 7;

        for (int weekday = 1; weekday <= 7; weekday++) {
            WeekdayView dayView;

            // The last argument tells each cell whether an existing timeslot is being edited.
            dayView = new WeekdayView(activity, type, weekday, dayWidth, (timeslot != null));
            dayViews.add(dayView);
            binding.daysLayout.addView(dayView);
            // Each cell is followed by a 2 dp white divider as tall as the row.
            binding.daysLayout.addView(createDivider());
        }
    }

    private LinearLayout createDivider() {
        LinearLayout layout = new LinearLayout(activity);

        layout.setLayoutParams(new LinearLayout.LayoutParams(
                DeviceInfo.dpToPx(2),
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(Color.WHITE);

        return layout;
    }

    private void setupButtons() {
        binding.saveButton.setText(StringUtils.getString(StringDecoder.decode(-342276778463974L)));
        binding.saveButton.setColorButton(AppUtils.primaryColor);
        binding.saveButton.setClickListener(this::onSaveClicked);
    }

    private static void onDismissed(DialogInterface unused) {}

    private static void onCancelled(DialogInterface unused) {}

    private void onCancelClicked(View unused) {
        dialog.dismiss();
    }

    private String normalizeHour(String value) {
        // Swaps one specific decoded text for another decoded text and returns any other value
        // unchanged.
        return value.equals(StringDecoder.decode(-342298253300454L)) ?
                StringDecoder.decode(-342324023104230L) :
                value;
    }

    private void onSaveClicked(View unused) {
        ArrayList<Timeslot> list = new ArrayList<>();

        boolean hasSelection = false;
        // Builds one Timeslot per selected day, all sharing the hour texts currently shown.
        for (WeekdayView view : dayViews) {
            if (view.isDaySelected()) {
                hasSelection = true;
                Timeslot slot = new Timeslot();
                slot.setWeekday(AppUtils.previousValue(view.getWeekday()));
                slot.setHourIn(normalizeHour(binding.startHourText.getText().toString()));
                slot.setHourOut(normalizeHour(binding.endHourText.getText().toString()));
                list.add(slot);
            }
        }

        // With at least one selected day, the callback gets the new list, the original timeslot
        // (null when creating) and the dialog. Otherwise an alert is shown, and nothing here
        // dismisses the dialog.
        if (hasSelection) {
            callback.onTimeslotsSaved(list, timeslot, dialog);
        } else {
            // The cast requires the hosting Activity to be a BaseActivity.
            DialogUtils2.showAlert(
                    (BaseActivity) activity,
                    StringUtils.getString(StringDecoder.decode(-342349792908006L)),
                    StringUtils.getString(StringDecoder.decode(-342384152646374L))
            );
        }
    }

    private void onStartScrolled() {
        int scroll = binding.startScrollView.getScrollX();
        // Half the content width in dp, the same reference used by the padding.
        float visiblePixels = DeviceInfo.pxToDp(contentWidth) / 2f;
        float total = DeviceInfo.pxToDp(scroll);

        // Both branches come to roughly the scroll plus 60 dp, since centerOffset is half the
        // content width less 60 dp. They differ only through px/dp rounding.
        if (total < visiblePixels) total += 60f;
        else total = visiblePixels + total - DeviceInfo.pxToDp(centerOffset);

        // Seconds of the day, rounded down to 5-minute steps
        float seconds = (total / 60f - 1f) * 3600f;
        // For a scroll of 547 dp: total is 607 and (607/60 − 1)·3600 = 32820 s. Subtracting 32820
        // % 300 = 120 leaves 32700 s, shown as 9 h 05.
        startOffset = seconds - (seconds % 300f);
        setStartText((long) startOffset);
        // The hour text must be set first, because updateDurationText parses the displayed texts
        // rather than the offsets.
        updateDurationText();
    }

    private void setStartText(long seconds) {
        binding.startHourText.setText(AppUtils.formatHoursMinutes(seconds));
    }

    /**
     * Mirror of onStartScrolled for the end ruler, writing endOffset and the end hour text.
     */
    private void onEndScrolled() {
        int scroll = binding.endScrollView.getScrollX();
        float visiblePixels = DeviceInfo.pxToDp(contentWidth) / 2f;
        float total = DeviceInfo.pxToDp(scroll);

        if (total < visiblePixels) total += 60f;
        else total = visiblePixels + total - DeviceInfo.pxToDp(centerOffset);

        // Seconds of the day, rounded down to 5-minute steps
        float seconds = (total / 60f - 1f) * 3600f;
        endOffset = seconds - (seconds % 300f);
        setEndText((long) endOffset);
        updateDurationText();
    }

    private void updateDurationText() {
        // Both times are parsed from the displayed texts, split on a decoded separator. Each text
        // needs an hour and a minute part, or parsing throws.
        String[] startParts = binding.startHourText.getText().toString().split(StringDecoder.decode(-342212353954534L));
        String[] endParts = binding.endHourText.getText().toString().split(StringDecoder.decode(-342220943889126L));

        // Each calendar starts from the current moment, and only hour and minute are overwritten.
        Calendar sCal = Calendar.getInstance();
        sCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startParts[0]));
        sCal.set(Calendar.MINUTE, Integer.parseInt(startParts[1]));
        Date start = sCal.getTime();

        Calendar eCal = Calendar.getInstance();
        Date end;
        // An end before the start means the slot ends on the next day
        if (endOffset < startOffset) {
            // For a start of 22:00 and an end of 06:00, endOffset < startOffset, so the end moves
            // to tomorrow and the span is 8 h. Equal offsets stay on the same day.
            eCal.add(Calendar.DATE, 1);
            eCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endParts[0]));
            eCal.set(Calendar.MINUTE, Integer.parseInt(endParts[1]));
            end = eCal.getTime();
        } else {
            eCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endParts[0]));
            eCal.set(Calendar.MINUTE, Integer.parseInt(endParts[1]));
            end = eCal.getTime();
        }

        // The millisecond difference is passed to formatDuration as whole seconds.
        long diffMs = DateUtils.differenceInMillis(start, end);
        StringBuilder sb = new StringBuilder();
        // The label is a localized prefix, then a decoded separator, then the formatted duration.
        sb.append(StringUtils.getString(StringDecoder.decode(-342229533823718L)));
        sb.append(StringDecoder.decode(-342268188529382L));
        sb.append(AppUtils.formatDuration(diffMs / 1000L));

        binding.durationText.setText(sb);
    }

    private void setEndText(long seconds) {
        binding.endHourText.setText(AppUtils.formatHoursMinutes(seconds));
    }

    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        // super.show() creates and displays the dialog; keeping the reference lets the close and
        // save handlers act on it.
        dialog = super.show();

        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        // The radius is in pixels, giving the window rounded corners in place of the default
        // frame.
        bg.setCornerRadius(20);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(bg);
        }

        // Copies the current window attributes, then anchors the dialog at the bottom with the
        // computed width and a custom animation.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = dialogWidth;
        lp.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }
}
