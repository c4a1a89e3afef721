/*
 * Maps integer field-type codes to FieldAnswerItem handlers and hands out the matching handler
 * already bound to a given GenericField. The constructor builds the whole table once, creating
 * each handler with the same Context, FormHost and FieldContainer, so every handler from one
 * factory reports to the same host and container. getHandler looks the field's type up in that
 * table. The table holds a single instance per code, so each call re-aliases and rebinds that same
 * object rather than creating a new one.
 */
package app.form;

import android.content.Context;

import com.valtevel.woworker.beans.GenericField;

import java.util.HashMap;

import form.fields.BarcodeTextField;
import form.fields.CheckboxField;
import form.fields.DateField;
import form.fields.DateFieldHolder;
import form.fields.DocumentFieldView;
import form.fields.HtmlFieldView;
import form.fields.ImagesFieldView;
import form.fields.LinkFieldHolder;
import form.fields.ListFieldView;
import form.fields.GroupFieldView;
import form.fields.PasswordField;
import form.fields.PhotoFieldView;
import form.fields.RadioField;
import form.fields.TextFieldView;
import form.fields.TimeFieldView;
import form.fields.VideoFieldView;
import app.formula.FormulaField;
import separator.SeparatorFieldView;

public class FieldHandlerFactory {
    /**
     * Keyed by the value GenericField.getType() returns; filled only in registerHandlers and not
     * changed afterwards.
     */
    private HashMap<Integer, FieldAnswerItem> handlers;
    private Context context;

    public FieldHandlerFactory(Context context, FormHost formListener, FieldContainer fieldContainer) {
        // Must be assigned before registerHandlers runs, because that method passes this field to
        // every handler it constructs; reversing the two lines would hand each handler a null
        // Context.
        this.context = context;
        registerHandlers(formListener, fieldContainer);
    }

    // one handler per field type code
    private void registerHandlers(FormHost formListener, FieldContainer fieldContainer) {
        handlers = new HashMap<>();
        handlers.put(0, new BarcodeTextField(context, formListener, fieldContainer));
        handlers.put(1, new TextFieldView(context, formListener, fieldContainer));
        handlers.put(2, new ImagesFieldView(context, formListener, fieldContainer));
        handlers.put(3, new VideoFieldView(context, formListener, fieldContainer));
        handlers.put(4, new DocumentFieldView(context, formListener, fieldContainer));
        handlers.put(5, new PhotoFieldView(context, formListener, fieldContainer));
        handlers.put(6, new DateFieldHolder(context, formListener, fieldContainer));
        handlers.put(7, new DateField(context, formListener, fieldContainer));
        handlers.put(8, new PasswordField(context, formListener, fieldContainer));
        handlers.put(9, new RadioField(context, formListener, fieldContainer));
        handlers.put(10, new ListFieldView(context, formListener, fieldContainer));
        handlers.put(11, new GroupFieldView(context, formListener, fieldContainer));
        handlers.put(12, new FormulaField(context, formListener, fieldContainer));
        handlers.put(13, new LinkFieldHolder(context, formListener, fieldContainer));
        handlers.put(14, new TimeFieldView(context, formListener, fieldContainer));
        // Codes are not contiguous: 0 to 14 run in order, then 997, 998 and 999. Any other code
        // has no entry.
        handlers.put(998, new CheckboxField(context, formListener, fieldContainer));
        handlers.put(999, new HtmlFieldView(context, formListener, fieldContainer));
        handlers.put(997, new SeparatorFieldView(context, formListener, fieldContainer));
    }

    public FieldAnswerItem getHandler(GenericField field) {
        // An unregistered type code yields null, and the method then returns null without touching
        // any handler, so callers must check the result.
        FieldAnswerItem item = handlers.get(field.getType());
        if (item != null) {
            // generateAlias runs before bind, so the shared handler gets a fresh alias each time
            // it is handed out and only then takes on the new field.
            item.generateAlias();
            item.bind(field);
        }
        return item;
    }
}
