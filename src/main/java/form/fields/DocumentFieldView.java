/*
 * Shows one attached document as a form row: an icon loaded from a URL built from the field
 * image's trailing segment, next to the field name. When asked, it hands back the first attached
 * file as its answer. The constructor inflates the shared form-field layout, tags the root with
 * this object and builds the icon and label into fieldContent. setField then fills them and
 * applies the container's visibility from the field's conditional flag and the host's condition
 * check. field stays null until setField runs, so getAnswer depends on that call having happened
 * first.
 */
package form.fields;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.UUID;

import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import app.form.FormHost;

import app.binding.FormFieldBinding;

import app.util.DeviceInfo;
import app.util.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import strings.StringDecoder;

public class DocumentFieldView implements FieldAnswerItem {
    private GenericField field;
    private final FormFieldBinding binding;
    private final FieldContainer container;
    private final FormHost listener;
    /**
     * Copied into each answer by getAnswer; generateAlias replaces it with a random UUID string,
     * so later answers carry the new value.
     */
    private String alias = StringDecoder.decode(-173845340984038L);
    /**
     * Inflation uses a null parent and false for attach, so the root comes back unattached and is
     * placed by whoever calls getView.
     */
    public DocumentFieldView(Context context, FormHost listener, FieldContainer container) {
        this.listener = listener;
        this.container = container;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-173849635951334L));
        binding = FormFieldBinding.inflate(layoutInflater, null, false);
        // The tag links the root view back to this item, so code holding only the view can reach
        // the item.
        binding.getRoot().setTag(this);
        buildViews();
    }

    /**
     * A conditional of 0 means the field is always shown; any other value asks the host whether
     * the field's condition holds and shows or hides the container to match.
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

    /**
     * Builds the row content in code: an image view with id 2 and a single-line label with id 1.
     * setField finds both again by these ids, so changing an id here means changing those lookups
     * too.
     */
    private void buildViews() {
        ImageView imageView = new ImageView(binding.getRoot().getContext());
        imageView.setId(2);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The same drawable serves as the starting icon here and as the error image in setField,
        // so a failed load leaves this icon in place.
        Drawable drawable = ResourcesCompat.getDrawable(binding.getRoot().getResources(), 2131231466, null);
        imageView.setImageDrawable(drawable);

        TextView textView = new TextView(binding.getRoot().getContext());
        textView.setId(1);
        textView.setSingleLine(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 8 dp on each side keeps the label apart from the icon and from the row's end.
        layoutParams.setMargins(DeviceInfo.dpToPx(8), 0, DeviceInfo.dpToPx(8), 0);
        textView.setLayoutParams(layoutParams);

        binding.fieldContent.addView(imageView);
        binding.fieldContent.addView(textView);
        binding.fieldContent.setGravity(Gravity.START | Gravity.CENTER);
        binding.getRoot().setPadding(0,DeviceInfo.dpToPx(4),0,DeviceInfo.dpToPx(4));
    }

    @Override
    public void setVisible(boolean visible) {
        // Only the action icon is toggled, not the row. GONE removes the icon from layout instead
        // of leaving an empty gap.
        if (visible) {
            binding.actionIcon.setVisibility(View.VISIBLE);
        } else {
            binding.actionIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        // Runs first, so the container's visibility reflects the new field before its content is
        // filled in.
        updateConditional();
        // Action icon taps go to onImageClick, which hands them to the host.
        binding.actionIcon.setOnClickListener(this::onImageClick);
        binding.actionIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.actionIcon.clearColorFilter();
        ImageView imageView = (ImageView) binding.fieldContent.findViewById(2);
        // Keeps the text after the last occurrence of the StringDecoder separator in the image
        // path, lowercased. If the separator is absent, lastIndexOf gives -1, -1 + 1 = 0, and the
        // whole path is used.
        String document = field.getImage().substring(field.getImage().lastIndexOf(StringDecoder.decode(-173918355428070L)) + 1).toLowerCase();
        // The request uses the application context, and the URL comes from
        // AppUtils.replacePlaceholder with the extracted segment. The image is resized to 35 dp
        // square and falls back to the default drawable on error.
        if (binding.getRoot().getContext() != null) {
            ImageLoader.with(binding.getRoot().getContext().getApplicationContext())
                    .load(AppUtils.replacePlaceholder(StringDecoder.decode(-173926945362662L), document))
                    .error(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), 2131231466, null))
                    .apply(new RequestOptions().override(DeviceInfo.dpToPx(35), DeviceInfo.dpToPx(35)))
                    .into(imageView);
        }
        TextView textView = (TextView) binding.fieldContent.findViewById(1);
        textView.setText(field.getName());
    }

    private void onImageClick(View view) {
        // The container is passed along with this item, so the host knows which row's icon was
        // tapped.
        listener.onFieldIconClick(container, this);
    }

    @Override
    public boolean isValid() {
        // Always reports valid, whatever files are attached.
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
        GenericFieldAnswer answer = new GenericFieldAnswer();
        // Only the first file is used, and it must be an AttachedDocument or the cast throws. With no
        // files, the answer is returned with nothing set, not even the field id.
        if (field.getFiles() != null && !field.getFiles().isEmpty()) {
            AttachedDocument ticket = (AttachedDocument) field.getFiles().get(0);
            answer.setFieldId(field.getId());
            answer.setValue(ticket.getName());
            answer.setFilename(ticket.getFilename());
            answer.setUrl(ticket.getUrl());
            answer.setAlias(alias);
        }
        return answer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        // Answers come only through getAnswer; this returns null, not an empty list.
        return null;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {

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
        // Reports a value as soon as a field is set, whether or not any file is attached.
        return field != null;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void generateAlias() {
        // Each call yields a new random UUID, so calling it again changes the alias in every later
        // answer.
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
