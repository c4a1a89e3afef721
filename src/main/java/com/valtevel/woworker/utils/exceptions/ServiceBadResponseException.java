package com.valtevel.woworker.utils.exceptions;

/**
 * The server answered, but with a failed status or a body that could not be read. The message is
 * the server's message when there is one.
 */
public class ServiceBadResponseException extends HappyException {

    public ServiceBadResponseException(String message) {
        super(message);
    }
}
