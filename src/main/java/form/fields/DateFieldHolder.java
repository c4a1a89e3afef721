/*
 * Shows a date field as a calendar icon plus a text line, and keeps the chosen moment in date.
 * Tapping the row calls requestFocus, which opens a CalendarDialog fed with slots from
 * buildOptions. When onDateSelected receives a day, it stores it. With exactly one slot for that
 * day it applies the slot at once; otherwise it offers the slots in a ListDialog that reports back
 * through onItemSelected. onItemSelected sets the hour and minute, shows the result and tells the
 * host to update answers and refresh fields. getAnswer turns date into a server-formatted value.
 */
package form.fields;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import app.base.BaseActivity;
import app.binding.FormFieldBinding;
import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import app.form.FormHost;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;
import calendar.AvailabilityCalendar;
import ui.dialog.CalendarDialog;
import ui.dialog.ListDialog;
import ui.dialog.SelectionListener;

public class DateFieldHolder implements FieldAnswerItem, SelectionListener {

    //_______ Internal ________________________________________________________________________________

    private final FormHost callback;
    /**
     * Container that receives the condition state and is handed to the host on options clicks.
     */
    private final FieldContainer presenter;
    private final FormFieldBinding binding;
    /**
     * Used to identify the layout.
     */
    private int layoutId;
    private GenericField field;
    /**
     * Created only in requestFocus. onItemSelected dismisses it, so that method must not run
     * before a picker has been opened.
     */
    private CalendarDialog picker;
    /**
     * Null until onDateSelected or setAnswer sets it, and getAnswer treats null as no chosen date.
     */
    private Date date;
    private String alias = StringDecoder.decode(-168549646308070L);

    //_______ Constructor _____________________________________________________________________________

    public DateFieldHolder(Context context, FormHost listener, FieldContainer
            fieldContainer) {
        // Inflated detached from any parent; the caller attaches getView() to a container.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (StringDecoder.decode(-168553941275366L));
        this.binding = FormFieldBinding.inflate(inflater,
                null, false);
        this.callback = listener;
        this.presenter = fieldContainer;
        this.binding.getRoot().setTag(this);

        buildViews();
    }

    //_______ Builder _________________________________________________________________________________

    private void buildViews() {
        ImageView imageView = new ImageView(this.binding.getRoot().getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable drawable = ResourcesCompat.getDrawable
                (this.binding.getRoot().getContext().getResources(),
                        R.drawable.wow_icon_calendar, null);
        imageView.setImageDrawable(drawable);
        // Tinted with the host colour during construction, before bind, so the host must already
        // answer getViewColor at that point.
        imageView.setColorFilter(callback.getViewColor(), PorterDuff.Mode.SRC_ATOP);

        TextView textView = new TextView(this.binding.getRoot().getContext());
        // A fixed id of 1 lets bind, setAnswer and onItemSelected find this text view inside
        // fieldContent. Another child there with id 1 could be found instead.
        textView.setId(1);
        textView.setSingleLine(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT);
        params.setMargins(DeviceInfo.dpToPx(8), 0, DeviceInfo.dpToPx
                (8), 0);
        textView.setLayoutParams(params);

        buildConstraintRow();

        this.binding.fieldContent.addView(imageView);
        this.binding.fieldContent.addView(textView);
        this.binding.fieldContent.setGravity(Gravity.CENTER);

        Drawable background = ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(),
                R.drawable.background_layout_white_border, null);
        // The border background is set on the whole root, so it also surrounds the FieldLayout
        // placed below the content row.
        binding.getRoot().setBackground(background);
        binding.fieldContent.setMinimumHeight(DeviceInfo.dpToPx(44));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, DeviceInfo.dpToPx(4));
        binding.getRoot().setLayoutParams(layoutParams);
    }

    private void buildConstraintRow() {
        FieldLayout fieldLayout = new FieldLayout(this.binding.getRoot().getContext());
        // Only the id is kept; setError and setBadge find the FieldLayout again through it.
        layoutId = fieldLayout.getId();
        this.binding.getRoot().addView(fieldLayout);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.binding.getRoot());
        // Connects the FieldLayout's top to the bottom of the content row and its start and end to
        // the root's start and end, so it sits under the row across the full width.
        constraintSet.connect(fieldLayout.getId(), 3,
                this.binding.fieldContent.getId(),
                4);
        constraintSet.connect(fieldLayout.getId(), 6,
                this.binding.getRoot().getId(),
                6);
        constraintSet.connect(fieldLayout.getId(), 7,
                this.binding.getRoot().getId(),
                7);
        constraintSet.applyTo(this.binding.getRoot());
    }

    private void applyConditional() {
        // A conditional of 0 needs no check; any other value is checked by the host.
        if (field.getConditional() == 0) presenter.setConditionMet(true);
        else presenter.setConditionMet(callback.isConditionFulfilled(field));
    }

    //_______ Helper __________________________________________________________________________________

    private ArrayList<GenericField> buildOptions() {
        // When the field has options, they are used as the slots unchanged; only an empty options
        // list gets the generated days.
        ArrayList<GenericField> res = new ArrayList<>();
        // Each generated slot uses its loop index as its id. For i = 5 the offset is 2, so that
        // slot runs from 08:00:00 to 20:00:59 two days after today.
        if (field.getOptions().isEmpty()) {
            // Default slots: one per day, from three days before to three days after today
            for (int i = 0; i < 7; i++)
                res.add(new GenericField(String.valueOf(i), StringDecoder.decode(-168661315457766L), 0, 0,
                        0, StringDecoder.decode(-168665610425062L), StringDecoder.decode(-168669905392358L),
                        formatStartTime(i - 3), formatEndTime(i - 3), null, null));
        } else res.addAll(field.getOptions());

        return res;
    }

    private String formatEndTime(int dateUnit) {
        Calendar date = Calendar.getInstance();
        // Calendar.add rolls over months and years, so an offset of 1 from 31 January gives 1
        // February. Milliseconds keep the value of the current time.
        date.add(Calendar.DATE, dateUnit);
        date.set(Calendar.HOUR_OF_DAY, 20);
        date.set(Calendar.MINUTE, 0);
        // Seconds of 59 make the end cover the whole minute 20:00, while formatStartTime uses
        // 08:00:00 as the matching start.
        date.set(Calendar.SECOND, 59);

        return DateUtils.format(date.getTime(),
                StringDecoder.decode(-168674200359654L));
    }

    private String formatStartTime(int dateUnit) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, dateUnit);
        date.set(Calendar.HOUR_OF_DAY, 8);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);

        return DateUtils.format(date.getTime(), StringDecoder.decode(-168760099705574L));
    }

    //_______ Public __________________________________________________________________________________

    @Override
    public GenericFieldAnswer getAnswer() {
        String res;
        // validate and hasValue only test whether this value is non-empty, so the value used when
        // date is null decides whether an unset field counts as answered.
        if (date != null) res = DateUtils.formatForServer(date);
        else res = StringDecoder.decode(-168845999051494L);
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(res);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Updates the text line without notifying the host, unlike onItemSelected.
        date = DateUtils.parse(answer.getValue());
        TextView tvDate = binding.fieldContent.findViewById(1);
        tvDate.setText(DateUtils.format(date,
                StringDecoder.decode(-168850294018790L)));
    }

    @Override
    public void onItemSelected(String item) {
        // picker must exist from requestFocus. It is dismissed whether this call comes from the
        // list dialog or directly from onDateSelected.
        picker.dismissIfShowing();
        // item must split into at least two numeric parts, hour then minute. Parts 14 and 30 give
        // 14:30 on the stored day, with seconds kept from date. Fewer parts, or parts that are not
        // numbers, throw.
        String[] split = item.split(StringDecoder.decode(-168974848070374L));

        Calendar calendar = Calendar.getInstance();
        // date must already hold the chosen day, because setTime with null throws
        // NullPointerException.
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        date = calendar.getTime();

        TextView tvDate = binding.fieldContent.findViewById(1);
        tvDate.setText(DateUtils.format(date, StringDecoder.decode(-168983438004966L)));
        // The host is first told the answer changed and is then asked to refresh the fields.
        callback.onAnswerChanged();
        callback.refreshFields();
    }

    @Override
    public void setError(String error) {
        FieldLayout fieldLayout = binding.getRoot().findViewById(layoutId);
        fieldLayout.setError(error);
    }

    @Override
    public void reset() {

    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswerList() {
        return null;
    }

    @Override
    public void setVisible(boolean visible) {
        // Only the options button follows the flag; the date row itself stays visible.
        if (visible) binding.optionsButton.setVisibility(View.VISIBLE);
        else binding.optionsButton.setVisibility(View.GONE);

    }

    @Override
    public void onDateSelected(Date date) {
        // The day is stored before the slots are looked up, so onItemSelected, whether called
        // directly or from the list, sets the time on this day.
        this.date = date;
        // A new AvailabilityCalendar is built on each selection, so the generated default slots
        // are placed relative to the current day at that moment.
        AvailabilityCalendar availabilityCalendar = new AvailabilityCalendar
                (buildOptions());
        ArrayList<String> list = availabilityCalendar.getSlotsForDate
                (availabilityCalendar.getFieldsForDate(date),
                        date);
        // Exactly one slot is applied without asking. Zero or several slots open a ListDialog,
        // which in the zero case has no items to pick.
        if (list.size() == 1) onItemSelected(list.get(0));
        else {
            ListDialog listDialog = new ListDialog((BaseActivity)
                    binding.getRoot().getContext(), StringUtils.translate(StringDecoder.decode(-168923308462822L)), this);
            listDialog.setItems(list);
            listDialog.show();
        }
    }

    //_______ Getters and setters _____________________________________________________________________

    @Override
    public void setBadge(GenericFormBadge badge) {
        FieldLayout fieldLayout = binding.getRoot().findViewById(layoutId);
        fieldLayout.setBadge(badge);
    }

    @Override
    public void clear() {

    }

    @Override
    public void bind(GenericField field) {
        this.field = field;
        applyConditional();

        TextView tvName = binding.fieldContent.findViewById(1);
        // Builds the label from a translated prefix, a decoded separator and the lower-cased field
        // name; field.getName() must not be null here.
        String name = StringUtils.translate(StringDecoder.decode(-168622660752102L))
                + StringDecoder.decode(-168652725523174L) + field.getName().toLowerCase();
        tvName.setText(name);
        tvName.setTextColor(callback.getViewColor());
        // Tapping the row opens the picker, while the options button goes to the host instead.
        binding.getRoot().setOnClickListener(this::onRowClick);
        binding.optionsButton.setOnClickListener(this::onPickerClick);
    }

    @Override
    public void requestFocus() {
        // Makes a new picker with freshly built slots on every call, replacing the earlier
        // reference. The context must be a BaseActivity.
        picker = new CalendarDialog((BaseActivity)
                binding.getRoot().getContext(), field.getName(), this, false, callback.getViewColor());
        AvailabilityCalendar availabilityCalendar = new AvailabilityCalendar
                (buildOptions());
        picker.setEvents(availabilityCalendar);
        picker.show();
    }

    //_______ Events __________________________________________________________________________________

    private void onPickerClick(View view) {
        callback.onFieldOptionsClick(presenter, this);
    }

    private void onRowClick(View view) {
        requestFocus();
    }

    @Override
    public boolean validate() {
        // Depends only on whether getAnswer's value is non-empty; no slot or range check is made.
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public String getError() {
        return null;
    }

    //_______ Getters and setters _____________________________________________________________________

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public boolean hasValue() {
        if (!TextUtils.isEmpty(getAnswer().getValue())) return true;
        return false;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void generateAlias() {
        // Replaces the alias with a random UUID string, which getAnswer copies into each answer.
        alias = UUID.randomUUID().toString();
    }

    @Override
    public FieldContainer getPresenter() {
        return presenter;
    }
}
