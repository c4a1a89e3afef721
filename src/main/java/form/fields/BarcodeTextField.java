/*
 * Shows a form field as a single-line text box beside a barcode icon and turns the typed or
 * scanned text into a GenericFieldAnswer. The constructor inflates the binding and builds the row.
 * bind then attaches a GenericField and sets up the condition, hint, editability and scan icon,
 * and it must run before any method that reads field. Text arrives either by typing or from a scan
 * result. The FormHost hears about a change when the box loses focus or after a scan. Child views
 * are not kept in fields but are found again by tag.
 */
package form.fields;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

import app.base.BaseActivity;
import app.binding.FormFieldBinding;
import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import app.form.FormHost;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.StringUtils;
import scanner.ScanIntentBuilder;

public class BarcodeTextField implements FieldAnswerItem {

    //_______ Constants _______________________________________________________________________________

    protected static final String SHARED_KEY = StringDecoder.decode(-170667065184998L);
    private static final String FIRST_KEY = StringDecoder.decode(-170705719890662L);
    private static final String SECOND_KEY = StringDecoder.decode(-170757259498214L);
    /**
     * Host that receives change and options-click events and answers the colour and condition
     * queries made in bind and applyConditional.
     */
    private final FormHost listener;
    private final FieldContainer fieldContainer;
    /**
     * Its root is passed to ConstraintSet.clone and applyTo, so it must be a ConstraintLayout.
     * fieldContent holds the edit text and the icon.
     */
    protected final FormFieldBinding binding;
    //_______ Internal ________________________________________________________________________________

    private GenericField field;
    /**
     * Written only by a failed regex check in validate. A later successful check leaves the old
     * text here, and getError returns it unchanged.
     */
    private String error = StringDecoder.decode(-169400049832678L);
    /**
     * Unique identifier.
     */
    private String alias = StringDecoder.decode(-169404344799974L);

    //_______ Constructor _____________________________________________________________________________

    public BarcodeTextField(Context context, FormHost listener, FieldContainer fieldContainer) {
        // Inflates with a null parent and attachToRoot false, so the caller must add getView() to
        // a container itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (StringDecoder.decode(-169408639767270L));
        this.binding = FormFieldBinding.inflate(inflater,
                null, false);
        this.listener = listener;
        this.fieldContainer = fieldContainer;
        // Tagging the root with this holder lets code that only has the view get back to the
        // FieldAnswerItem behind it.
        this.binding.getRoot().setTag(this);

        // Runs last because it needs the inflated binding. field is still null at this point, so
        // nothing built here may read it.
        buildViews();
    }

    //_______ Builder _________________________________________________________________________________

    private void buildViews() {
        // Later methods find these views by tag. The tag strings set here and those decoded in the
        // lookups must stay in step, or the lookups return null.
        EditText editText = new EditText(this.binding.getRoot().getContext());
        editText.setTag(StringDecoder.decode(-169477359244006L));
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // For typed input, losing focus is the only point at which the host learns the value
        // changed.
        editText.setOnFocusChangeListener(this::onFocusChanged);
        // Width 0 with weight 1 makes the text box take all the width left in the row after the
        // 35dp icon.
        editText.setLayoutParams(new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        ImageView imageView = new ImageView(this.binding.getRoot().getContext());
        imageView.setTag(StringDecoder.decode(-169516013949670L));
        Drawable drawable = ResourcesCompat.getDrawable(
                this.binding.getRoot().getContext().getResources(),
                R.drawable.form_icon_barcode, null);
        imageView.setImageDrawable(drawable);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceInfo.dpToPx
                (35), DeviceInfo.dpToPx(35));
        imageView.setLayoutParams(params);

        buildConstraintRow();

        this.binding.fieldContent.addView(editText);
        this.binding.fieldContent.addView(imageView);
        this.binding.fieldContent.setGravity(Gravity.CENTER);
    }

    /**
     * Callback for the scanner launched in openBarcodeScanner. A result with no data, or without
     * the expected extra (for example a cancelled scan), leaves the text untouched and sends no
     * change event.
     */
    private void onBarcodeResult(ActivityResult result) {
        Intent data = result.getData();
        if (data != null) {
            if (data.hasExtra(StringDecoder.decode(-169859611333350L))) {
                String barcode = data.getStringExtra(StringDecoder.decode(-169911150940902L));
                EditText editText = this.binding.fieldContent.findViewWithTag(StringDecoder.decode(-169962690548454L));
                // setText does not move focus, so onFocusChanged would not fire. The host is told
                // about the change here directly instead.
                editText.setText(barcode);
                listener.onFieldChanged(getField());
            }
        }
    }

    /**
     * Builds a scan intent with a prompt, a beep and a decoded list of formats. It launches the
     * intent through the activity's launcher with onBarcodeResult as the callback.
     */
    private void openBarcodeScanner() {
        // The view's context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        ScanIntentBuilder builder = new ScanIntentBuilder((BaseActivity)
                binding.getRoot().getContext());
        builder.setPrompt(StringDecoder.decode(-169816661660390L));
        builder.setBeepEnabled(true);
        builder.setBarcodeFormats(StringDecoder.decode(-169820956627686L));
        Intent scanIntent = builder.createScanIntent();
        ((BaseActivity) this.binding.getRoot().getContext()).activityLauncher.launch(scanIntent, this::onBarcodeResult);

    }

    private void buildConstraintRow() {
        FieldLayout fieldLayout = new FieldLayout(this.binding.getRoot().getContext());
        fieldLayout.setTag(StringDecoder.decode(-169567553557222L));
        this.binding.getRoot().addView(fieldLayout);

        // Place the field layout below the content row, spanning the full width
        ConstraintSet constraintSet = new ConstraintSet();
        // clone requires every child of the root to have an id, so FieldLayout must already have
        // one here. The clone keeps the existing constraints, and only the three connections below
        // are added.
        constraintSet.clone(this.binding.getRoot());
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

    /**
     * A conditional of 0 marks the condition met without asking the host. Any other value is
     * handed to the host to check against the field.
     */
    private void applyConditional() {
        if (field.getConditional() == 0) fieldContainer.setConditionMet(true);
        else fieldContainer.setConditionMet(listener.isConditionFulfilled(field));
    }

    //_______ Helper __________________________________________________________________________________

    private String getLabel() {
        // Falls back to a translated default when the name is null or empty, so the error text
        // built in validate still has a label part.
        String res = field.getName();
        if (TextUtils.isEmpty(res)) res = StringUtils.translate(StringDecoder.decode(-170426547016422L));
        return res;
    }

    //_______ Public __________________________________________________________________________________

    @Override
    public boolean validate() {
        // When a pattern is set, the whole text must match it. For the pattern [0-9]{5}, 12345
        // passes but 1234 and 123456 fail, because Pattern.matches anchors at both ends. Empty
        // text fails in both branches. With no pattern, non-empty text is the only requirement.
        boolean res = true;
        if (!TextUtils.isEmpty(field.getValidation())) {
            // The FieldLayout is looked up only when a pattern exists. Without a pattern, validate
            // neither shows nor clears an inline error.
            FieldLayout layout = binding.getRoot().findViewWithTag
                    (StringDecoder.decode(-170353532572390L));
            // An invalid regular expression in the field makes Pattern.matches throw
            // PatternSyntaxException, and the pattern is compiled again on every call.
            if (TextUtils.isEmpty(getAnswer().getValue()) || !Pattern.matches(field
                    .getValidation(), getAnswer().getValue())) {
                res = false;
                layout.setError(field.getValidationMsg
                        ());
                // The stored message joins decoded pieces with the label and the validation
                // message, while the inline error shows only the message.
                error = StringDecoder.decode(-170400777212646L) + getLabel() + StringDecoder.decode(-170413662114534L) + field.getValidationMsg();
            } else layout.setError(StringDecoder.decode(-170396482245350L));
        } else res = !TextUtils.isEmpty(getAnswer().getValue());

        return res;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // Reads the live text and builds a new answer on each call, so validate and hasValue see
        // what is typed now. bind must have run, because field.getId() is read here.
        EditText editText = binding.fieldContent.findViewWithTag(StringDecoder.decode(-170095834534630L));
        GenericFieldAnswer res = new GenericFieldAnswer();
        res.setFieldId(field.getId());
        res.setValue(editText.getText().toString());
        res.setAlias(alias);
        return res;
    }

    @Override
    public void clear() {
        EditText editText = binding.fieldContent.findViewWithTag(StringDecoder.decode(-170546806100710L));
        // Clears only the text. The alias, the stored error and any FieldLayout error stay as they
        // were, and the host is not notified.
        editText.setText(StringDecoder.decode(-170585460806374L));
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Writes the value without notifying the host, unlike a scan result.
        EditText editText = binding.fieldContent.findViewWithTag(StringDecoder.decode(-170134489240294L));
        editText.setText(answer.getValue());
    }

    @Override
    public void setError(String error) {
        // The FieldLayout is found by tag, so the tag set in buildConstraintRow must match this
        // lookup.
        FieldLayout fieldLayout = (FieldLayout) binding.getRoot().findViewWithTag
                (StringDecoder.decode(-170173143945958L));
        fieldLayout.setError(error);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            View view = binding.fieldContent.findViewWithTag(StringDecoder.decode(-170259043291878L));
            // When the field is shown, the hint is rebuilt from the placeholder alone, without the
            // min check that bind makes.
            if (TextUtils.isEmpty(field.getPlaceholder()))
                ((EditText) view).setHint(StringDecoder.decode(-170297697997542L) + StringUtils
                        .translate(StringDecoder.decode(-170306287932134L)) +
                        StringDecoder.decode(-170344942637798L));
            else
                ((EditText) view).setHint(field.getPlaceholder());
            // Only the options button follows the flag; the text box and the icon keep their
            // visibility.
            binding.optionsButton.setVisibility(View.VISIBLE);
        } else binding.optionsButton.setVisibility(View.GONE);
    }

    @Override
    public void reset() {

    }

    @Override
    public void setBadge(GenericFormBadge badge) {
        FieldLayout fieldLayout = (FieldLayout) binding.getRoot().findViewWithTag
                (StringDecoder.decode(-170216093618918L));
        fieldLayout.setBadge(badge);
    }

    @Override
    public void bind(GenericField field) {
        // getAnswer, validate, hasValue and setVisible all read field, so bind must run before any
        // of them.
        this.field = field;
        applyConditional();

        EditText editText = binding.fieldContent.findViewWithTag(StringDecoder.decode(-169610503230182L));
        AppUtils.applyTint(editText, listener.getViewColor());

        String text;
        // With no placeholder, min picks the hint: min 1 or more uses the first translated text,
        // and min 0 or below uses the second. Each is wrapped in decoded pieces before and after.
        if (TextUtils.isEmpty(field.getPlaceholder())) {
            if (field.getMin() > 0)
                text = StringDecoder.decode(-169649157935846L) + StringUtils
                        .translate(StringDecoder.decode(-169657747870438L)) +
                        StringDecoder.decode(-169700697543398L);
            else
                text = StringDecoder.decode(-169709287477990L) + StringUtils
                        .translate(StringDecoder.decode(-169717877412582L)) +
                        StringDecoder.decode(-169756532118246L);
        } else
            text = field.getPlaceholder();
        editText.setHint(text);
        binding.optionsButton.setOnClickListener(this::onListClick);
        // Only typing is disabled here. The scan icon is set up separately, so for a non-editable
        // field with a non-zero barcodeType a scan can still set the text.
        editText.setEnabled(field.isEditable());

        ImageView imageView = binding.fieldContent.findViewWithTag(StringDecoder.decode(-169765122052838L));
        // A barcodeType of 0 hides the icon and attaches no click listener, so that field offers
        // no scanning.
        if (field.getBarcodeType() != 0) {
            imageView.setVisibility(View.VISIBLE);
            // Tinted with the app-wide primary colour, not the host's view colour used for the
            // text box tint.
            imageView.setColorFilter(AppUtils.primaryColor);
            imageView.setOnClickListener(this::onBarcodeClick);
        } else imageView.setVisibility(View.GONE);
    }

    @Override
    public void requestFocus() {
        EditText editText = binding.fieldContent.findViewWithTag(StringDecoder.decode(-170001345254118L));
        editText.requestFocus();
        // Focus alone may not raise the soft keyboard, so it is requested here explicitly after
        // focusing.
        InputMethodManager imm = (InputMethodManager)
                binding.getRoot().getContext().getSystemService(StringDecoder.decode(-170039999959782L));
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    //_______ Events __________________________________________________________________________________

    private void onListClick(View view) {
        // The host, not this holder, decides what the options button does; it receives both the
        // container and this item.
        listener.onFieldOptionsClick(fieldContainer, this);
    }

    private void onBarcodeClick(View view) {
        openBarcodeScanner();
    }

    private void onFocusChanged(View view, boolean focused) {
        // Only losing focus reports a change, so edits made while the box keeps focus reach the
        // host when the user leaves the box or a scan completes.
        if (!focused) listener.onFieldChanged(getField());
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswerList() {
        return null;
    }

    //_______ Getters and setters _____________________________________________________________________

    @Override
    public String getError() {
        return error;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public boolean hasValue() {
        // True when the current text is non-empty. Whitespace-only text counts as a value, because
        // TextUtils.isEmpty checks only length.
        if (!TextUtils.isEmpty(getAnswer().getValue())) return true;
        return false;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void generateAlias() {
        // Replaces the alias with a random UUID string, which getAnswer stamps on every answer it
        // builds from then on.
        alias = UUID.randomUUID().toString();
    }

    @Override
    public FieldContainer getPresenter() {
        return fieldContainer;
    }
}
