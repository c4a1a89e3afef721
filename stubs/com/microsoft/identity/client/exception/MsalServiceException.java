// Stand-in for MSAL's MsalServiceException (not served here): an error returned by the sign-in service.
package com.microsoft.identity.client.exception;

public class MsalServiceException extends MsalException {

    public MsalServiceException(String errorCode, String message) {
        super(errorCode, message);
    }
}
