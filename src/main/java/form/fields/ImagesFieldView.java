/*
 * Lets the user attach images through the media widget that is this item's root view, and reports
 * each chosen image as its own answer. setField configures the widget: always visible, images on,
 * videos off, the field's maximum, and the container's delivery type. getAnswers then reads the
 * widget's current images back. setAnswer restores saved answers into the widget one URL at a time
 * and also records each URL in urls, which getUrls exposes.
 */
package form.fields;

import android.content.Context;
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

import app.binding.MediaFieldBinding;

import strings.StringDecoder;

public class ImagesFieldView implements FieldAnswerItem {
    private GenericField field;
    private final FieldContainer container;
    private final MediaFieldBinding binding;
    private final FormHost listener;
    private String alias = StringDecoder.decode(-168476631864038L);

    /**
     * Entries are only ever added, one per setAnswer call; nothing here removes them.
     */
    ArrayList<String> urls = new ArrayList<>();

    public ImagesFieldView(Context context, FormHost listener, FieldContainer container) {
        this.listener = listener;
        this.container = container;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-168480926831334L));
        binding = MediaFieldBinding.inflate(layoutInflater, null, false);
        // The tag lets code holding only the root view find this item again.
        binding.getRoot().setTag(this);
    }

    @Override
    public void setError(String error) {

    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateConditional();
        binding.getRoot().setAlwaysVisible(true);
        // The image limit comes from the field's max value and is set before setup runs.
        binding.getRoot().setMaxImages(field.getMax());
        binding.getRoot().setup();
        binding.getRoot().setActiveImages(true);
        binding.getRoot().setActiveVideos(false);
        // The delivery type comes from the container, unlike the video field, which fixes it at 1.
        binding.getRoot().setDeliveryType(container.getDeliveryType());
    }

    private void updateConditional() {
        if (field.getConditional() == 0) {
            container.setFieldVisible(true);
        } else {
            container.setFieldVisible(listener.isConditionMet(field));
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
        // Answers come only through getAnswers, so this returns null.
        return null;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        // Builds one answer per image the widget holds, each with the field id, the image string
        // as filename and the shared alias. With no images the result is an empty list, not null.
        for (String url : binding.getRoot().getImages()) {
            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setFieldId(field.getId());
            answer.setFilename(url);
            answer.setAlias(alias);
            answers.add(answer);
        }
        return answers;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Each call restores a single URL, so three saved answers mean three calls, three
        // loadImagePaths calls and three entries in urls.
        urls.add(answer.getUrl());
        ArrayList<String> images = new ArrayList<>();
        images.add(answer.getUrl());
        binding.getRoot().loadImagePaths(images);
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
        // True as soon as the widget holds at least one image.
        return binding.getRoot().getImages().size() > 0;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void generateAlias() {
        this.alias = UUID.randomUUID().toString();
    }

    public ArrayList<String> getUrls() {
        return urls;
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
