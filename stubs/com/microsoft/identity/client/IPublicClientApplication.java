// Stand-in for MSAL's IPublicClientApplication (not served here): the app's handle on the sign-in service.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

import java.util.List;

public interface IPublicClientApplication {

    void acquireToken(AcquireTokenParameters parameters);

    void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters);

    interface ApplicationCreatedListener {
        void onCreated(IPublicClientApplication application);

        void onError(MsalException exception);
    }

    interface LoadAccountsCallback {
        void onTaskCompleted(List<IAccount> result);

        void onError(MsalException exception);
    }
}
