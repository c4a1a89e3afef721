package com.valtevel.woworker.utils.exceptions;

/**
 * The requested item exists but is not assigned to the current user.
 */
public class NotAssignedException extends HappyException {

    public NotAssignedException() {
        super();
    }
}
