/*
 * Carries the client configuration parsed from JSON: verification and custom-registration flags,
 * password level, the user's name and last name, and branding values such as logo, colour and
 * description. Each field maps one JSON key through SerializedName, and the getters return the raw
 * stored values, with the integer flags left as integers.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import app.prefs.ApiResponse;
import strings.StringDecoder;

public class ClientConfig extends ApiResponse {

    @SerializedName("verification")
    private int verification;

    @SerializedName("name")
    private String name;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("client_logo")
    private String clientLogo;

    @SerializedName("terms_url")
    private String termsUrl;

    @SerializedName("client_color")
    private String clientColor;

    @SerializedName("description")
    private String description;

    @SerializedName("custom_registration")
    private int customRegistration;

    @SerializedName("password_level")
    private int passwordLevel;

    /**
     * These defaults run before Gson fills the object, so a key absent from the payload keeps its
     * decoded string or zero; a key present with a JSON null sets that string field to null, and
     * the getters return it as is.
     */
    public ClientConfig() {
        this.name = StringDecoder.decode(-559533404164838L);
        this.lastName = StringDecoder.decode(-559537699132134L);
        this.clientLogo = StringDecoder.decode(-559541994099430L);
        this.termsUrl = StringDecoder.decode(-559546289066726L);
        this.clientColor = StringDecoder.decode(-559550584034022L);
        this.description = StringDecoder.decode(-559554879001318L);
        this.verification = 0;
        this.customRegistration = 0;
        this.passwordLevel = 0;
    }

    public String getClientColor() {
        return clientColor;
    }

    public String getClientLogo() {
        return clientLogo;
    }

    public int getCustomRegistration() {
        return customRegistration;
    }

    public String getDescription() {
        return description;
    }

    public String getLastName() {
        return lastName;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    public int getVerification() {
        return verification;
    }

    public String getName() {
        return name;
    }
}
