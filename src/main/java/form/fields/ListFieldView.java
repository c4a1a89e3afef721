package form.fields;

import android.content.Context;

import app.form.FieldContainer;
import app.form.FormHost;

/**
 * List field: one option of the field's list is chosen, shown as the choice list of RadioField.
 */
public class ListFieldView extends RadioField {

    public ListFieldView(Context context, FormHost callback, FieldContainer controller) {
        super(context, callback, controller);
    }
}
