// Stand-in for MSAL's MsalArgumentException (not served here): a request with a wrong argument.
package com.microsoft.identity.client.exception;

public class MsalArgumentException extends MsalException {

    public MsalArgumentException(String errorCode, String message) {
        super(errorCode, message);
    }
}
