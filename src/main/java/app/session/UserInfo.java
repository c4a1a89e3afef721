package app.session;

import java.io.Serializable;

/**
 * The identity claims of a signed-in user, as read from the identity provider (Gson field names
 * follow the provider's claim names).
 */
public class UserInfo implements Serializable {

    /**
     * Filled by Gson from the id token's claims; a claim missing from the token leaves its field
     * null.
     */
    private String sub;
    private String name;
    private String email;

    public String getSub() {
        return sub;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
