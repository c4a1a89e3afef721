package com.valtevel.woworker.utils.exceptions;

/**
 * The request was not sent because its URL or parameters were not valid.
 */
public class BadRequestException extends HappyException {

    public BadRequestException() {
        super();
    }
}
