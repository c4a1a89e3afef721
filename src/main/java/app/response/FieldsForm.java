/*
 * Carries a form's generic fields from the "fields" key, together with two integer permissions,
 * can_ask and can_validate, which stay 0 when the response leaves them out.
 */
package app.response;

import app.prefs.ApiResponse;
import strings.StringDecoder;
import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.GenericField;

import java.util.ArrayList;

public class FieldsForm extends ApiResponse {

    public static final String FIELDS_TAG = StringDecoder.decode(-559189806781158L);

    @SerializedName("fields")
    private ArrayList<GenericField> fields;

    @SerializedName("can_ask")
    private int canAsk;

    @SerializedName("can_validate")
    private int canValidate;

    public FieldsForm() {

        this.fields = new ArrayList<>();
        this.canAsk = 0;
        this.canValidate = 0;
    }

    public int getCanAsk() {
        return canAsk;
    }

    public int getCanValidate() {
        return canValidate;
    }

    public ArrayList<GenericField> getFields() {
        return this.fields;
    }

    /**
     * Stores the given list as it is, with no null check, so getFields returns null after
     * setFields(null).
     */
    public void setFields(final ArrayList<GenericField> fields) {
        this.fields = fields;
    }
}
