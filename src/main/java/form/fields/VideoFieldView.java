/*
 * Lets the user attach a video through the media widget that is this item's root view, and answers
 * with the widget's current video. setField switches the widget to videos only, with the field's
 * max count and a fixed delivery type of 1. setAnswer restores a saved answer by showing its URL
 * as an online thumbnail and keeps the URL for getUrl. hasValue and getAnswer both read the video
 * straight from the widget, not from url.
 */
package form.fields;

import android.content.Context;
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

import app.binding.MediaFieldBinding;

import strings.StringDecoder;

public class VideoFieldView implements FieldAnswerItem {
    private GenericField field;

    private final MediaFieldBinding binding;
    private final FieldContainer container;

    /**
     * Set only by setAnswer and read only by getUrl; getAnswer ignores it.
     */
    private String url;
    private String alias = StringDecoder.decode(-171195346162406L);
    private final FormHost listener;

    public VideoFieldView(Context context, FormHost listener, FieldContainer container) {
        this.listener = listener;
        this.container = container;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-171199641129702L));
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
        // The field's max value is passed through the widget's setMaxImages before setup runs.
        binding.getRoot().setMaxImages(field.getMax());
        binding.getRoot().setup();
        binding.getRoot().setActiveImages(false);
        binding.getRoot().setActiveVideos(true);
        // The delivery type is fixed at 1 here, whereas the image field takes it from the
        // container.
        binding.getRoot().setDeliveryType(1);
    }

    private void updateConditional() {
        // A conditional of 0 keeps the container shown; otherwise the host's isConditionMet
        // decides.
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
        // Always returns an answer carrying the field id and alias. The filename is whatever
        // getVideo reports at the moment of the call.
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setFilename(binding.getRoot().getVideo());
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        // Answers come only through getAnswer, so this returns null.
        return null;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Stores the saved URL and shows it as a thumbnail; this does not change what getVideo
        // reports.
        url = answer.getUrl();
        binding.getRoot().setOnlineThumbnail(answer.getUrl() );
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
        // True only when the widget reports a non-empty video; TextUtils.isEmpty treats null as
        // empty too.
        return !TextUtils.isEmpty(binding.getRoot().getVideo());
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

    @Override
    public void setBadge(GenericFormBadge badge) {

    }

    public String getUrl() {
        return url;
    }

    @Override
    public FieldContainer getContainer() {
        return container;
    }

    @Override
    public void openPicker() {

    }
}
