/*
 * Reuses the barcode text field and, once it is bound, masks the characters typed into its input.
 */
package form.fields;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import app.form.FieldContainer;
import app.form.FormHost;

import com.valtevel.woworker.beans.GenericField;

import strings.StringDecoder;

public class PasswordField extends BarcodeTextField {

    public PasswordField(
            Context context,
            FormHost callback,
            FieldContainer controller
    ) {
        super(context, callback, controller);
    }

    @Override
    public void bind(GenericField field) {
        // The lookup follows super.bind, and the cast assumes the view carrying that tag inside
        // binding.container is an EditText.
        super.bind(field);
        ((EditText) binding.container.findViewWithTag(
                StringDecoder.decode(-167819501867750L)
        )).setTransformationMethod(
                PasswordTransformationMethod.getInstance()
        );
    }
}
