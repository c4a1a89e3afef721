package com.valtevel.woworker.utils.exceptions;

/**
 * A downloaded or generated document could not be written; the message says why.
 */
public class WriteDocumentException extends HappyException {

    public WriteDocumentException(String message) {
        super(message);
    }
}
