// Stand-in for MSAL's ISingleAccountPublicClientApplication (not served here): a sign-in service handle with at most one account.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

/**
 * signIn is not declared in this stub, unlike MSAL.
 */
public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {

    void getCurrentAccountAsync(CurrentAccountCallback callback);

    void signOut(SignOutCallback callback);

    interface CurrentAccountCallback {
        void onAccountLoaded(IAccount activeAccount);

        void onAccountChanged(IAccount priorAccount, IAccount currentAccount);

        void onError(MsalException exception);
    }

    interface SignOutCallback {
        void onSignOut();

        void onError(MsalException exception);
    }
}
