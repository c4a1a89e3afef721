package com.valtevel.woworker.utils.exceptions;

/**
 * Base of the app's own service errors. Callbacks take it as the one failure type, and the
 * subclasses tell the kind of failure apart.
 */
public class HappyException extends Exception {

    public HappyException() {
        super();
    }

    public HappyException(String message) {
        super(message);
    }
}
