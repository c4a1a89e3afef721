package form.fields;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.form.FieldContainer;
import app.form.FormHost;

/**
 * Plain text field: the text input of BarcodeTextField, whose scan icon stays hidden for a field
 * without barcode type. Screens can follow the typing through addTextWatcher.
 */
public class TextFieldView extends BarcodeTextField {

    public TextFieldView(Context context, FormHost listener, FieldContainer fieldContainer) {
        super(context, listener, fieldContainer);
    }

    public void addTextWatcher(TextWatcher watcher) {
        for (int i = 0; i < binding.fieldContent.getChildCount(); i++) {
            View child = binding.fieldContent.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).addTextChangedListener(watcher);
                return;
            }
        }
    }
}
