package com.valtevel.woworker.utils.exceptions;

/**
 * The request did not reach the server or got no answer.
 */
public class ConnectionServiceException extends HappyException {

    public ConnectionServiceException() {
        super();
    }
}
