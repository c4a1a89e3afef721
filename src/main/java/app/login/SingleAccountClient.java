/*
 * Adapts a single-account MSAL application to MsalClient. Token requests pass straight through.
 * The current account is wrapped in a list of zero or one entries, so callers can treat both
 * account modes alike. Removal signs the signed-in account out.
 */
package app.login;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class SingleAccountClient extends MsalClient {

    private ISingleAccountPublicClientApplication application;

    public SingleAccountClient(ISingleAccountPublicClientApplication application) {
        this.application = application;
    }

    @Override
    void runInteractive(AcquireTokenParameters parameters) {
        application.acquireToken(parameters);
    }

    @Override
    void runSilent(AcquireTokenSilentParameters parameters) {
        // As in the multiple-account client, the silent result arrives through the callback inside
        // the parameters.
        application.acquireTokenSilentAsync(parameters);
    }

    @Override
    public void getAccounts(final ResultCallback<List<IAccount>> callback) {
        application.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(IAccount activeAccount) {
                // A null current account gives an empty list, which AuthManager treats as not
                // exactly one account, so it signs in interactively.
                List<IAccount> accounts = new ArrayList<>();
                if (activeAccount != null) {
                    accounts.add(activeAccount);
                }
                callback.onSuccess(accounts);
            }

            @Override
            public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
                // A change of account is reported as an error, naming the prior and current
                // usernames, with a fixed string in place of a null account. No list is delivered
                // in this case, so AuthManager keeps its previous accounts value.
                callback.onError(
                        StringDecoder.decode(-472208129102566L)
                                + (priorAccount == null
                                ? StringDecoder.decode(-472358452957926L)
                                : priorAccount.getUsername())
                                + StringDecoder.decode(-472379927794406L)
                                + (currentAccount == null
                                ? StringDecoder.decode(-472401402630886L)
                                : currentAccount.getUsername()));
            }

            @Override
            public void onError(MsalException exception) {
                callback.onError(StringDecoder.decode(-472422877467366L)
                        + exception.getErrorCode() + StringDecoder.decode(-472633330864870L) + exception.getMessage());
            }
        });
    }

    @Override
    public void removeAccount(IAccount account, final ResultCallback<Void> callback) {
        // Signing out clears the single signed-in account, whichever one it is; success is
        // reported with null data.
        application.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(MsalException exception) {
                // Failures pass on the exception message after a fixed prefix.
                callback.onError(StringDecoder.decode(-474956908172006L) + exception.getMessage());
            }
        });
    }

}
