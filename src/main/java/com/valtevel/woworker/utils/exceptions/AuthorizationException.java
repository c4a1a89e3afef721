package com.valtevel.woworker.utils.exceptions;

/**
 * The server refused the session (status -1 or an unauthorised reply).
 */
public class AuthorizationException extends HappyException {

    public AuthorizationException() {
        super();
    }

    public AuthorizationException(String message) {
        super(message);
    }
}
