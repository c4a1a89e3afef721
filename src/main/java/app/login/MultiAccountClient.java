/*
 * Adapts a multiple-account MSAL application to MsalClient. Token requests go straight to the
 * application, and account-list and removal results are passed on to a ResultCallback. Error
 * messages carry a prefix, and for account loading also the MSAL error code and message.
 */
package app.login;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.util.List;

import strings.StringDecoder;

public class MultiAccountClient extends MsalClient {

    private IMultipleAccountPublicClientApplication application;

    public MultiAccountClient(IMultipleAccountPublicClientApplication application) {
        this.application = application;
    }

    @Override
    void runInteractive(AcquireTokenParameters parameters) {
        application.acquireToken(parameters);
    }

    @Override
    void runSilent(AcquireTokenSilentParameters parameters) {
        // Uses the async silent call, so the result arrives on the callback stored in the
        // parameters, not as a return value.
        application.acquireTokenSilentAsync(parameters);
    }

    @Override
    public void getAccounts(final ResultCallback<List<IAccount>> callback) {
        application.getAccounts(new IPublicClientApplication.LoadAccountsCallback() {
            @Override
            public void onTaskCompleted(List<IAccount> result) {
                // The list from MSAL is handed over unchanged; AuthManager keeps it as its account
                // list and counts its entries.
                callback.onSuccess(result);
            }

            @Override
            public void onError(MsalException exception) {
                callback.onError(StringDecoder.decode(-473797267002086L)
                        + exception.getErrorCode() + StringDecoder.decode(-474007720399590L) + exception.getMessage());
            }
        });
    }

    @Override
    public void removeAccount(IAccount account, final ResultCallback<Void> callback) {
        application.removeAccount(account, new IMultipleAccountPublicClientApplication.RemoveAccountCallback() {
            @Override
            public void onRemoved() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(MsalException exception) {
                // Only a fixed message is reported for a removal failure; the exception's details
                // do not reach the caller.
                callback.onError(StringDecoder.decode(-471933251195622L));
            }
        });
    }

}
