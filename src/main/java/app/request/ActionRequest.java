package app.request;

import java.io.Serializable;

/**
 * A pair of values a session action runs with: the main value (an account e-mail or an area id,
 * read with getValue and its other names) and the second value kept with it (options, the area
 * type, the password; read with getKey and its other names).
 */
public class ActionRequest implements Serializable {

    /**
     * getValue, getUrl and getAreaId all return this one field, and getKey and getAreaType both
     * return key. Being Serializable, a request can be put in a Bundle.
     */
    private final String value;
    private final String key;

    public ActionRequest(String value, String key) {
        this.value = value;
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    /** The main value, under the name some actions use. */
    public String getUrl() {
        return value;
    }

    public String getAreaId() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getAreaType() {
        return key;
    }
}
