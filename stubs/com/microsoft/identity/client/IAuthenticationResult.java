// Stand-in for MSAL's IAuthenticationResult (not served here): the outcome of a successful sign-in.
package com.microsoft.identity.client;

public interface IAuthenticationResult {

    IAccount getAccount();

    String getAccessToken();
}
