/*
 * Reads only the sign status integer from JSON, which is 0 when the key is absent.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class SignStatusResponse {
    @SerializedName("sign_status")
    private int signStatus;

    public int getSignStatus() {
        return signStatus;
    }
}
