/*
 * Carries the client's logo and password level parsed from JSON, with constructor defaults for
 * keys the payload leaves out.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import app.prefs.ApiResponse;
import strings.StringDecoder;

public class ClientBranding extends ApiResponse {
    @SerializedName("client_logo")
    private String clientLogo;

    @SerializedName("password_level")
    private int passwordLevel;

    /**
     * Gson runs this no-argument constructor before it fills fields, so these values remain only
     * for missing keys.
     */
    public ClientBranding() {
        clientLogo = StringDecoder.decode(-559297180963558L);
        passwordLevel = 0;
    }

    public String getClientLogo() {
        return clientLogo;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }
}
