/*
 * Presents a date field as a tappable row with a calendar icon and a label, and opens a calendar
 * dialog for picking the date. The constructor inflates the layout and builds the row once. bind
 * then sets the label's text and colour and, for editable fields, wires the row to open the dialog
 * and the action button to hand control to the host. A picked or restored date arrives in
 * onDateSelected, which stores it, shows it in the label and notifies the host; getAnswer formats
 * the stored date into the answer value. Errors and badges go to a FieldLayout placed under the
 * row.
 */
package form.fields;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.FormFieldBinding;
import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import app.form.FormHost;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;

import calendar.AvailabilityCalendar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import strings.StringDecoder;

import ui.dialog.CalendarDialog;
import ui.dialog.SelectionListener;

public class DateField implements FieldAnswerItem,
        SelectionListener {
    private GenericField field;
    private String alias = StringDecoder.decode(-170800209171174L);
    private Date selectedDate;
    /**
     * View id of the FieldLayout created in addLayoutContainer; setError and setBadge find that
     * layout again by this id.
     */
    private int containerId;

    private final FormHost callback;
    private final FieldContainer controller;
    private final FormFieldBinding binding;

    public DateField(
            Context context,
            FormHost callback,
            FieldContainer controller
    ) {
        this.callback = callback;
        this.controller = controller;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                StringDecoder.decode(-170804504138470L)
        );
        // Inflated without a parent, so buildLayout sets the root's layout params explicitly at
        // its end.
        binding = FormFieldBinding.inflate(inflater, null, false);
        binding.getRoot().setTag(this);
        buildLayout();
    }

    private void buildLayout() {
        ImageView circleView = new ImageView(binding.getRoot().getContext());
        circleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        circleView.setImageDrawable(
                ResourcesCompat.getDrawable(
                        binding.getRoot().getContext().getResources(),
                        R.drawable.wow_icon_calendar,
                        null
                )
        );
        // The icon is tinted with the host's colour, the same colour bind gives the label and
        // openDialog passes to the calendar.
        circleView.setColorFilter(
                callback.getViewColor(),
                PorterDuff.Mode.SRC_ATOP
        );
        TextView fieldLabel = new TextView(binding.getRoot().getContext());
        // Id 1 is how bind and onDateSelected find this label again inside contentLayout, so no
        // other child there may use it.
        fieldLabel.setId(1);
        fieldLabel.setSingleLine(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(DeviceInfo.dpToPx(8), 0, DeviceInfo.dpToPx(8), 0);
        fieldLabel.setLayoutParams(params);
        // The error and badge container is added and constrained before the icon and label go into
        // contentLayout; its constraints refer only to contentLayout and the root.
        addLayoutContainer();
        binding.contentLayout.addView(circleView);
        binding.contentLayout.addView(fieldLabel);
        binding.contentLayout.setGravity(Gravity.CENTER);
        binding.getRoot().setBackground(
                ResourcesCompat.getDrawable(
                        binding.getRoot().getContext().getResources(),
                        R.drawable.background_layout_white_border,
                        null
                )
        );
        binding.contentLayout.setMinimumHeight(DeviceInfo.dpToPx(44));
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rootParams.setMargins(0, 0, 0, DeviceInfo.dpToPx(4));
        binding.getRoot().setLayoutParams(rootParams);
    }

    // places the error/badge container below the content row
    private void addLayoutContainer() {
        LinearLayout layoutContainer = new FieldLayout(
                binding.getRoot().getContext()
        );
        containerId = layoutContainer.getId();
        binding.getRoot().addView(layoutContainer);
        // The root is cloned only after the container was added, so the set includes the new
        // child. connect then pins the container below contentLayout and stretches it between the
        // root's start and end, and applyTo writes these constraints back.
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(binding.getRoot());
        constraints.connect(
                layoutContainer.getId(),
                ConstraintSet.TOP,
                binding.contentLayout.getId(),
                ConstraintSet.BOTTOM
        );
        constraints.connect(
                layoutContainer.getId(),
                ConstraintSet.START,
                binding.getRoot().getId(),
                ConstraintSet.START
        );
        constraints.connect(
                layoutContainer.getId(),
                ConstraintSet.END,
                binding.getRoot().getId(),
                ConstraintSet.END
        );
        constraints.applyTo(binding.getRoot());
    }

    private void updateVisibility() {
        if (field.getConditional() == 0) {
            controller.setVisible(Boolean.TRUE);
        } else {
            controller.setVisible(callback.isConditionMet(field));
        }
    }

    /**
     * Supplies the events for the calendar dialog. A field with no options gets one generated
     * option that carries the field's id and the range from minDateText to maxDateText; a field
     * with options passes them through unchanged in a new list.
     */
    private ArrayList<GenericField> buildOptions() {
        ArrayList<GenericField> options = new ArrayList<>();
        if (field.getOptions().isEmpty()) {
            GenericField availOpt = new GenericField(
                    field.getId(),
                    StringDecoder.decode(-170911878320870L),
                    0,
                    0,
                    0,
                    StringDecoder.decode(-170916173288166L),
                    StringDecoder.decode(-170920468255462L),
                    minDateText(),
                    maxDateText(),
                    null,
                    null
            );
            options.add(availOpt);
        } else {
            options.addAll(field.getOptions());
        }
        return options;
    }

    private String maxDateText() {
        Calendar startYear = Calendar.getInstance();
        // The upper bound of the generated range is one year after the current time.
        startYear.add(Calendar.YEAR, 1);
        return DateUtils.format(
                startYear.getTime(),
                StringDecoder.decode(-170924763222758L)
        );
    }

    private String minDateText() {
        Calendar startDate = Calendar.getInstance();
        // The lower bound is one year before the current time, so the generated range spans two
        // years centred on now.
        startDate.add(Calendar.YEAR, -1);
        return DateUtils.format(
                startDate.getTime(),
                StringDecoder.decode(-171010662568678L)
        );
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // Without a selected date, the value falls back to a fixed default rather than null.
        String dateText = selectedDate != null ?
                DateUtils.format(
                        selectedDate,
                        StringDecoder.decode(-171096561914598L)
                ) :
                StringDecoder.decode(-171143806554854L);
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(dateText);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Restoring goes through onDateSelected, so besides storing the date it updates the label,
        // fires both host callbacks and shows the action button.
        Date answerDate = DateUtils.parse(answer.getValue());
        onDateSelected(answerDate);
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    @Override
    public void clear() {}

    @Override
    public void reset() {
        // Only the stored date is cleared; getAnswer then reports the default value again.
        selectedDate = null;
    }

    /**
     * Routes the message to the FieldLayout found through containerId, below the row.
     */
    @Override
    public void setError(String error) {
        ((FieldLayout) binding.getRoot().findViewById(containerId)).setError(error);
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public void setVisible(boolean visible) {
        // Only the action button is affected; the field as a whole is shown or hidden through
        // controller in updateVisibility.
        if (visible) {
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void resetAlias() {
        this.alias = UUID.randomUUID().toString();
    }

    @Override
    public void onDateSelected(Date date) {
        // The date is stored before the host is notified, so any getAnswer call made from those
        // callbacks already returns it.
        this.selectedDate = date;
        ((TextView) binding.contentLayout.findViewById(1)).setText(
                DateUtils.format(
                        date,
                        StringDecoder.decode(-171148101522150L)
                )
        );
        callback.onAnswerChanged();
        callback.onFormChanged();
        setVisible(true);
    }

    @Override
    public void setBadge(GenericFormBadge badge) {
        ((FieldLayout) binding.getRoot().findViewById(containerId)).setBadge(badge);
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;
        updateVisibility();
        TextView fieldLabel = binding.contentLayout.findViewById(1);
        // The label is a fixed prefix text followed by the field name in lower case.
        fieldLabel.setText(
                StringUtils.getText(
                        StringDecoder.decode(-170873223615206L)
                ) + StringDecoder.decode(-170903288386278L) + field.getName().toLowerCase()
        );
        fieldLabel.setTextColor(callback.getViewColor());
        // Read-only fields get no click listeners, so neither the row nor the action button reacts
        // to taps.
        if (field.isEditable()) {
            // Tapping the row opens the dialog directly, while the action button passes control to
            // the host through onFieldAction along with the controller.
            binding.getRoot().setOnClickListener(this::onFieldClicked);
            binding.actionButton.setOnClickListener(this::onCalendarClicked);
        }
    }

    @Override
    public void openDialog() {
        // The view's context is cast to BaseActivity, so this field must be shown inside such an
        // activity; this object is passed to the dialog.
        CalendarDialog calendar = new CalendarDialog(
                (BaseActivity) binding.getRoot().getContext(),
                field.getName(),
                this,
                true,
                callback.getViewColor()
        );
        calendar.setEvents(new AvailabilityCalendar(buildOptions()));
        // A previous choice is preselected; with none, the dialog keeps its own initial date.
        if (selectedDate != null) {
            calendar.setSelectedDate(selectedDate);
        }
        calendar.show();
    }

    private void onCalendarClicked(View v) {
        callback.onFieldAction(controller, this);
    }

    private void onFieldClicked(View v) {
        openDialog();
    }

    @Override
    public void onItemSelected(String selectedItem) {}

    @Override
    public boolean hasValue() {
        // Derived from getAnswer, so the result depends on both selectedDate and the default value
        // used there.
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public boolean isFilled() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public FieldContainer getController() {
        return controller;
    }
}
