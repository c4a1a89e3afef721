// Stand-in for MSAL's IAccount (not served here): a signed-in account as the sign-in service reports it.
package com.microsoft.identity.client;

public interface IAccount {

    String getId();

    String getUsername();

    String getAuthority();
}
