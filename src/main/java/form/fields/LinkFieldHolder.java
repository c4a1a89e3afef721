/*
 * Shows a field with a signature status line and an icon. Tapping it either asks the host to start
 * a signature or asks it to open the field's link. The field keeps no answer of its own: getAnswer
 * returns null, hasValue returns true and validate returns false in every state. bind sets the
 * status text and the row click, and requestFocus performs the action. As in the date field, a
 * FieldLayout is placed below the content row and found again by its id.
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
import java.util.UUID;

import app.binding.FormFieldBinding;
import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import app.form.FormHost;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.StringUtils;

public class LinkFieldHolder implements FieldAnswerItem {

    //_______ Internal ________________________________________________________________________________

    private final FormHost callback;
    /**
     * Container that receives the condition state set in applyConditional.
     */
    private final FieldContainer presenter;
    private final FormFieldBinding binding;

    /**
     * Used to identify the layout.
     */
    private int layoutId;

    private GenericField field;

    /**
     * Unique identifier.
     */
    private String alias = StringDecoder.decode(-172793073996518L);

    //_______ Constructor _____________________________________________________________________________

    public LinkFieldHolder(Context context, FormHost listener, FieldContainer
            fieldContainer) {
        // Inflated detached from any parent; the caller attaches getView() to a container.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (StringDecoder.decode(-172797368963814L));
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
                (this.binding.getRoot().getResources(),
                        R.drawable.wow_icon_calendar, null);
        imageView.setImageDrawable(drawable);
        // Tinted with the host colour during construction, so the host must answer getViewColor
        // before bind runs.
        imageView.setColorFilter(callback.getViewColor(), PorterDuff.Mode.SRC_ATOP);

        TextView textView = new TextView(this.binding.getRoot().getContext());
        // The fixed id 1 is how bind finds the status text inside fieldContent.
        textView.setId(1);
        textView.setSingleLine(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT);
        params.setMargins(DeviceInfo.dpToPx(8), 0, DeviceInfo.dpToPx
                (8), 0);
        textView.setLayoutParams(params);

        buildRow();

        this.binding.fieldContent.addView(imageView);
        this.binding.fieldContent.addView(textView);
        this.binding.fieldContent.setGravity(Gravity.CENTER);

        Drawable background = ResourcesCompat.getDrawable(binding.getRoot().getResources(),
                R.drawable.background_layout_white_border, null);
        // The border background goes on fieldContent only, so the FieldLayout below it lies
        // outside the border.
        binding.fieldContent.setBackground(background);
        binding.fieldContent.setMinimumHeight(DeviceInfo.dpToPx(44));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, DeviceInfo.dpToPx(4));
        binding.getRoot().setLayoutParams(layoutParams);
    }

    private void buildRow() {
        FieldLayout fieldLayout = new FieldLayout(this.binding.getRoot().getContext());
        // Only the id is kept; setError and setBadge look up the FieldLayout again by it.
        layoutId = fieldLayout.getId();
        this.binding.getRoot().addView(fieldLayout);

        ConstraintSet constraintSet = new ConstraintSet();
        // clone needs every child of the root to have an id, so FieldLayout must have one here.
        // The connections below place it under the content row across the root's full width.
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

    private void applyConditional() {
        // A conditional of 0 needs no check; any other value is checked by the host.
        if (field.getConditional() == 0) presenter.setConditionMet(true);
        else presenter.setConditionMet(callback.isConditionFulfilled(field));
    }

    //_______ Helper __________________________________________________________________________________

    private String getStatusText() {
        String res = StringDecoder.decode(-172866088440550L);
        // A signStatus of 0 or 1 each selects its own translated text; any other value keeps the
        // decoded default in res.
        if (field.getSignStatus() == 0)
            res = StringUtils.translate(StringDecoder.decode(-172870383407846L));
        else if (field.getSignStatus() == 1)
            res = StringUtils.translate(StringDecoder.decode(-172973462622950L));
        return res;
    }

    //_______ Public __________________________________________________________________________________

    @Override
    public boolean validate() {
        return false;
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswerList() {
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return null;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {

    }

    @Override
    public void setError(String error) {
        FieldLayout fieldLayout = binding.getRoot().findViewById(layoutId);
        fieldLayout.setError(error);
    }

    @Override
    public void setBadge(GenericFormBadge badge) {
        FieldLayout fieldLayout = binding.getRoot().findViewById(layoutId);
        fieldLayout.setBadge(badge);
    }

    @Override
    public void setVisible(boolean visible) {
        // The flag is ignored and the options button is hidden for both values; bind also attaches
        // no options listener.
        binding.optionsButton.setVisibility(View.GONE);
    }

    //_______ Getters and setters _____________________________________________________________________

    @Override
    public void bind(GenericField field) {
        // bind must run before requestFocus or a row tap, because both read field.
        this.field = field;
        applyConditional();

        TextView tvName = binding.fieldContent.findViewById(1);
        // The status text is set only here, so a later change in signStatus shows only after bind
        // runs again.
        tvName.setText(getStatusText());
        tvName.setTextColor(callback.getViewColor());
        binding.getRoot().setOnClickListener(this::onRowClick);
    }

    @Override
    public void requestFocus() {
        // A null or empty link starts a signature with argument 1; any other link is passed to the
        // host to open.
        if (TextUtils.isEmpty(field.getLink())) callback.startSignature(1);
        else callback.openLink(field.getLink());
    }

    @Override
    public String getError() {
        // Returns the same decoded constant whatever the state of the field.
        return StringDecoder.decode(-173085131772646L);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public boolean hasValue() {
        // Reports a value in every state, so this field counts as filled for any caller that uses
        // hasValue.
        return true;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    private void onRowClick(View view) {
        requestFocus();
    }

    @Override
    public void reset() {

    }

    @Override
    public void clear() {

    }

    @Override
    public void generateAlias() {
        // The alias is only returned by getAlias, because getAnswer builds no answer to carry it.
        alias = UUID.randomUUID().toString();
    }

    @Override
    public FieldContainer getPresenter() {
        return presenter;
    }
}
