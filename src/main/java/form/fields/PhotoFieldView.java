package form.fields;

import android.content.Context;

import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

import app.form.FieldContainer;
import app.form.FormHost;

/**
 * Photo field: the image picker of ImagesFieldView, answered by its first image.
 */
public class PhotoFieldView extends ImagesFieldView {

    public PhotoFieldView(Context context, FormHost listener, FieldContainer container) {
        super(context, listener, container);
    }

    /**
     * The answer of the first image, or null while there is none.
     */
    @Override
    public GenericFieldAnswer getAnswer() {
        ArrayList<GenericFieldAnswer> answers = getAnswers();
        return answers.isEmpty() ? null : answers.get(0);
    }
}
