/*
 * Checked exception for a null part, with one preset message string that callers can pass in.
 */
package com.valtevel.woworker.ui.wall.counter.animation_counter.exceptions;

import strings.StringDecoder;

public class NullPartException extends Exception {

    public static final String MESSAGE = StringDecoder.decode(-466963974034150L);

    public NullPartException() {
        super();
    }

    public NullPartException(String message) {
        super(message);
    }
}
