// Stand-in for MSAL's MsalUiRequiredException (not served here): a request that needs the user to sign in interactively.
package com.microsoft.identity.client.exception;

public class MsalUiRequiredException extends MsalException {

    public MsalUiRequiredException(String errorCode, String message) {
        super(errorCode, message);
    }
}
