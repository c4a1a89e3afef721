/*
 * Wraps one string from the "func_value" key, preset from a StringDecoder constant; getFuncValue
 * and getValue return the same field.
 */
package app.response;

import app.prefs.ApiResponse;
import strings.StringDecoder;
import com.google.gson.annotations.SerializedName;

public class FunctionValue extends ApiResponse {

    @SerializedName("func_value")
    private String funcValue;

    public FunctionValue() {
        this.funcValue = StringDecoder.decode(-559632188412646L);
    }

    public String getFuncValue() {
        return this.funcValue;
    }

    public String getValue() {
        return funcValue;
    }
}
