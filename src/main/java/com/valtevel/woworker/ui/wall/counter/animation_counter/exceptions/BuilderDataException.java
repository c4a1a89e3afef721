/*
 * Checked exception for the counter builder's data that carries an optional message. It offers ten
 * preset message strings for callers to pass to the message constructor.
 */
package com.valtevel.woworker.ui.wall.counter.animation_counter.exceptions;

import strings.StringDecoder;

public class BuilderDataException extends Exception {

    /**
     * Each constant is decoded once, when the class is first initialised, and reused on every
     * throw.
     */
    public static final String MESSAGE_1 = StringDecoder.decode(-464271029539558L);
    public static final String MESSAGE_2 = StringDecoder.decode(-464520137642726L);
    public static final String MESSAGE_3 = StringDecoder.decode(-464769245745894L);
    public static final String MESSAGE_4 = StringDecoder.decode(-465035533718246L);
    public static final String MESSAGE_5 = StringDecoder.decode(-465301821690598L);
    public static final String MESSAGE_6 = StringDecoder.decode(-465842987569894L);
    public static final String MESSAGE_7 = StringDecoder.decode(-466414218220262L);
    public static final String MESSAGE_8 = StringDecoder.decode(-466517297435366L);
    public static final String MESSAGE_9 = StringDecoder.decode(-466650441421542L);
    public static final String MESSAGE_10 = StringDecoder.decode(-466800765276902L);



    public BuilderDataException() {
        super();
    }

    /**
     * The message is handed to Exception, so getMessage returns it.
     */
    public BuilderDataException(String message) {
        super(message);
    }
}
