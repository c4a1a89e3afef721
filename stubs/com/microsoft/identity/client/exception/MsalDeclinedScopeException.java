// Stand-in for MSAL's MsalDeclinedScopeException (not served here): a sign-in in which the user declined some of the asked scopes.
package com.microsoft.identity.client.exception;

import java.util.ArrayList;
import java.util.List;

public class MsalDeclinedScopeException extends MsalException {

    private final List<String> grantedScopes;
    private final List<String> declinedScopes;

    public MsalDeclinedScopeException(String errorCode, String message, List<String> grantedScopes,
                                      List<String> declinedScopes) {
        super(errorCode, message);
        this.grantedScopes = new ArrayList<>(grantedScopes);
        this.declinedScopes = new ArrayList<>(declinedScopes);
    }

    public List<String> getGrantedScopes() {
        return grantedScopes;
    }

    public List<String> getDeclinedScopes() {
        return declinedScopes;
    }
}
