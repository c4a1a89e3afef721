/*
 * Renders a read-only block of HTML taken from the field's placeholder, optionally recoloured, and
 * gives no answer data. setField does all the work. It first applies conditional visibility
 * through the container. It then hides the root when there is no HTML, or shows it and fills it
 * with the parsed markup. getAnswer returns null, getAnswers an empty list and hasValue false.
 */
package form.fields;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import app.form.FormHost;

import app.binding.HtmlFieldBinding;

import strings.StringDecoder;

public class HtmlFieldView implements FieldAnswerItem {
    private GenericField field;
    private final HtmlFieldBinding binding;
    private final FieldContainer container;
    private final FormHost listener;
    private String alias = StringDecoder.decode(-172715764585190L);
    public HtmlFieldView(Context context, FormHost listener, FieldContainer container) {
        this.listener = listener;
        this.container = container;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-172720059552486L));
        binding = HtmlFieldBinding.inflate(layoutInflater, null, false);
        // The tag lets code holding only the root view find this item again.
        binding.getRoot().setTag(this);
    }

    /**
     * A conditional of 0 keeps the container shown; otherwise the host's isConditionMet decides.
     */
    private void updateConditional() {
        if (field.getConditional() == 0) {
            container.setFieldVisible(true);
        } else {
            container.setFieldVisible(listener.isConditionMet(field));
        }
    }

    @Override
    public void setError(String error) {

    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateConditional();
        String html = field.getPlaceholder();
        // An empty or null placeholder hides the root itself. This is separate from the container
        // visibility set just above, so the block can be gone even when its condition is met.
        if (TextUtils.isEmpty(html)) {
            binding.getRoot().setVisibility(View.GONE);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
            // Html.fromHtml turns the markup into styled text for the TextView.
            binding.htmlText.setText(Html.fromHtml(html));
            // Colours apply only when both the text colour and the background colour are non-zero.
            // For example, a text colour with a background of 0 leaves both at the layout's
            // defaults.
            if (field.getColor() != 0 && field.getColorBackground() != 0) {
                binding.htmlText.setTextColor(field.getColor());
                // Tints the root's existing background drawable with SRC_ATOP, so the layout must
                // give the root a background.
                binding.getRoot().getBackground().setColorFilter(field.getColorBackground(), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public boolean isValid() {
        return true;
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
        return null;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        // An empty list here, while getAnswer returns null.
        return new ArrayList<>();
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        
    }

    @Override
    public void onPause() {

    }

    @Override
    public String getError() {
        // Returns a fixed string from StringDecoder rather than null.
        return StringDecoder.decode(-172788779029222L);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public boolean hasValue() {
        return false;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void generateAlias() {
        this.alias = UUID.randomUUID().toString();
    }

    @Override
    public void setBadge(GenericFormBadge badge) {

    }

    @Override
    public FieldContainer getContainer() {
        return container;
    }

    @Override
    public void openPicker() {

    }
}
