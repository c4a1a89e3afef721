/*
 * Lets the user pick an hour of the day and answers with it as HH:mm text. The constructor builds
 * an icon-and-label row plus a FieldLayout constrained beneath it, which carries errors and
 * badges. setField labels the row and, for editable fields only, wires the taps. A row tap calls
 * openPicker, which builds availability options and asks AvailabilityCalendar for default slots.
 * It takes a single slot directly, or otherwise shows a ListDialog with this object as the
 * SelectionListener. onItemSelected turns the picked text into selectedTime, updates the label and
 * notifies the host, and getAnswer formats selectedTime back out.
 */
package form.fields;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import calendar.AvailabilityCalendar;

import app.base.BaseActivity;

import app.binding.FormFieldBinding;

import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import app.form.FormHost;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import ui.dialog.ListDialog;
import ui.dialog.SelectionListener;

public class TimeFieldView implements FieldAnswerItem, SelectionListener {
    private GenericField field;

    private final FormFieldBinding binding;
    private final FieldContainer container;

    private final FormHost listener;
    /**
     * Holds the id the error FieldLayout reports when setupConstraints creates it; setError and
     * setBadge look the view up by this id.
     */
    private int errorViewId;
    private String alias = "";

    /**
     * Null until a time is picked or restored; getAnswer turns null into an empty value, which
     * makes isValid and hasValue false.
     */
    private Date selectedTime;

    public TimeFieldView(Context context, FormHost listener, FieldContainer container) {
        this.listener = listener;
        this.container = container;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = FormFieldBinding.inflate(layoutInflater, null, false);
        binding.getRoot().setTag(this);
        buildViews();
    }

    private void buildViews() {
        ImageView imageView = new ImageView(binding.getRoot().getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        Drawable drawable = ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), R.drawable.wow_icon_calendar, null);
        imageView.setImageDrawable(drawable);
        // The icon is tinted with the host's view colour, the same colour setField uses for the
        // label.
        imageView.setColorFilter(listener.getViewColor(), PorterDuff.Mode.SRC_ATOP);

        TextView textView = new TextView(binding.getRoot().getContext());
        // setField, setAnswer and onItemSelected all find the label again by id 1.
        textView.setId(1);
        textView.setSingleLine(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DeviceInfo.dpToPx(8), 0, DeviceInfo.dpToPx(8), 0);
        textView.setLayoutParams(layoutParams);

        // Adds the error view to the root and anchors it under fieldContent before the icon and
        // label go into fieldContent.
        setupConstraints();

        binding.fieldContent.addView(imageView);
        binding.fieldContent.addView(textView);
        binding.fieldContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        // A white bordered background and a 44 dp minimum height give the tap target a fixed
        // frame.
        binding.fieldContent.setBackground(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), R.drawable.background_layout_white_border, null));
        binding.fieldContent.setMinimumHeight(DeviceInfo.dpToPx(44));
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The root gets full width, wrapped height and a 4 dp gap below.
        rootParams.setMargins(0, 0, 0, DeviceInfo.dpToPx(4));
        binding.getRoot().setLayoutParams(rootParams);
    }

    private void setupConstraints() {
        LinearLayout errorView = new FieldLayout(binding.getRoot().getContext());
        errorViewId = errorView.getId();
        binding.getRoot().addView(errorView);

        ConstraintSet cs = new ConstraintSet();
        // Cloning from the root keeps its existing constraints. The error view is then pinned
        // below fieldContent and stretched between the root's start and end, and applyTo writes
        // the result back.
        cs.clone(binding.getRoot());
        cs.connect(errorView.getId(), ConstraintSet.TOP, binding.fieldContent.getId(), ConstraintSet.BOTTOM);
        cs.connect(errorView.getId(), ConstraintSet.START, binding.getRoot().getId(), ConstraintSet.START);
        cs.connect(errorView.getId(), ConstraintSet.END, binding.getRoot().getId(), ConstraintSet.END);
        cs.applyTo(binding.getRoot());
    }

    @Override
    public void setError(String error) {
        ((FieldLayout) binding.getRoot().findViewById(errorViewId)).setError(error);
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateConditional();
        TextView textView = (TextView) binding.fieldContent.findViewById(1);
        // The label is the translated CHOOSE text, a space, then the lowercased field name; a
        // field named "Start Hour" ends in "start hour".
        textView.setText(new StringBuilder().append(StringUtils.translate("CHOOSE")).append(" ").append(field.getName().toLowerCase()));
        textView.setTextColor(listener.getViewColor());

        // Non-editable fields get no click listeners, so tapping the row or the icon does nothing.
        if (field.isEditable()) {
            binding.getRoot().setOnClickListener(this::onRootClick);
            binding.actionIcon.setOnClickListener(this::onIconClick);
        }
    }

    @Override
    public void openPicker() {
        // Exactly one slot is applied at once without a dialog. With zero or several slots, the
        // list dialog opens, empty in the zero case.
        AvailabilityCalendar calendar = new AvailabilityCalendar(buildOptions());
        ArrayList<String> slots = calendar.getDefaultSlots();
        if (slots.size() == 1) {
            onItemSelected(slots.get(0));
        } else {
            // The root's context is cast to BaseActivity, so the view must have been inflated with
            // such an activity's context.
            ListDialog dialog = new ListDialog((BaseActivity) binding.getRoot().getContext(), StringUtils.translate("CHOOSE_HOUR"), this);
            dialog.setItems(slots);
            dialog.show();
        }
    }

    private void onIconClick(View v) {
        listener.onFieldIconClick(container, this);
    }

    private void onRootClick(View v) {
        openPicker();
    }

    private void updateConditional() {
        if (field.getConditional() == 0) {
            container.setFieldVisible(true);
        } else {
            container.setFieldVisible(listener.isConditionMet(field));
        }
    }

    // Without configured options, one 08:00-20:00 slot per day is offered, from three days back to three days ahead.
    private ArrayList<GenericField> buildOptions() {
        ArrayList<GenericField> options = new ArrayList<>();
        if (field.getOptions().isEmpty()) {
            for (int i = 0; i < 7; i++) {
                // i serves as both the option id and the day index: diff = i - 3 gives -3 for i =
                // 0, today for i = 3 and +3 for i = 6.
                int diff = i - 3;
                options.add(new GenericField(String.valueOf(i), "", 0, 0, 0, "",
                        "",
                        formatStartTime(diff),
                        formatEndTime(diff),
                        null, null)
                );
            }
        } else {
            // Configured options are used as given, with no generated days added.
            options.addAll(field.getOptions());
        }
        return options;
    }

    /**
     * Moves the current date and time by diff days, then sets 20:00:59. Run on a Tuesday with diff
     * -1, it gives Monday at 20:00:59. Milliseconds are left as they are, but the pattern does not
     * print them.
     */
    private String formatEndTime(int diff) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, diff);
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 59);
        return DateUtils.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Same day offset as formatEndTime, but set to 08:00:00.
     */
    private String formatStartTime(int diff) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, diff);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return DateUtils.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public boolean isValid() {
        // Valid only once a time has been chosen, because getAnswer yields an empty value while
        // selectedTime is null.
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public void reset() {

    }

    @Override
    public GenericFieldAnswer getAnswer() {
        String value = "";
        // Only hours and minutes go into the answer; the date part of selectedTime is dropped.
        if (selectedTime != null) {
            value = DateUtils.format(selectedTime, "HH:mm");
        }
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(value);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Restores the time from the saved value through DateUtils.parse and shows it as HH:mm.
        // Unlike onItemSelected, this does not notify the host.
        selectedTime = DateUtils.parse(answer.getValue());
        TextView textView = (TextView) binding.fieldContent.findViewById(1);
        textView.setText(DateUtils.format(selectedTime, "HH:mm"));
    }

    /**
     * Only hour selections are handled; date callbacks are ignored.
     */
    @Override
    public void onDateSelected(Date date) {

    }

    @Override
    public void onItemSelected(String time) {
        // Expects hour and minute separated by a colon. "09:30" sets hour 9 and minute 30 on
        // today's date, with seconds and milliseconds left from now. Text without a colon throws
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] values = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(values[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(values[1]));
        selectedTime = calendar.getTime();

        TextView textView = (TextView) binding.fieldContent.findViewById(1);
        textView.setText(DateUtils.format(selectedTime, "HH:mm"));
        // After the label changes, the host is told the answer changed and is then asked to
        // refresh its fields.
        listener.notifyAnswerChanged();
        listener.refreshFields();
    }

    @Override
    public void onPause() {

    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setVisible(boolean visible) {
        // Only the action icon is toggled; GONE removes it from layout.
        if (visible) {
            binding.actionIcon.setVisibility(View.VISIBLE);
        } else {
            binding.actionIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void generateAlias() {
        // Each call replaces the alias with a new random UUID; until then the initial value set at
        // declaration is used.
        this.alias = UUID.randomUUID().toString();
    }

    @Override
    public void setBadge(GenericFormBadge badge) {
        ((FieldLayout) binding.getRoot().findViewById(errorViewId)).setBadge(badge);
    }

    @Override
    public FieldContainer getContainer() {
        return container;
    }
}
