package app.request;

import java.io.Serializable;

/**
 * The stored sign-in of a user that a session action runs with: the account value (an e-mail,
 * whose domain the actions check) and the options kept with it.
 */
public class ActionRequest implements Serializable {

    private final String value;
    private final String options;

    public ActionRequest(String value, String options) {
        this.value = value;
        this.options = options;
    }

    public String getValue() {
        return value;
    }

    /** The same account value, under the name some actions use. */
    public String getUrl() {
        return value;
    }
}
