// Stand-in for MSAL's MsalClientException (not served here): an error raised on the device, before or without reaching the service.
package com.microsoft.identity.client.exception;

public class MsalClientException extends MsalException {

    public MsalClientException(String errorCode, String message) {
        super(errorCode, message);
    }
}
