/*
 * Drives sign-in for a LoginView through an MsalClient. The constructor creates the client
 * asynchronously and then loads its cached accounts. The flowMode value decides what happens next:
 * either sign-in starts at once, or the account whose username is stored for the current user is
 * removed. startSignIn requests a token silently when exactly one cached account matches the
 * stored username, and interactively otherwise. The class is also the callback for every token
 * request, so all outcomes land in onSuccess or onError below. Both reset
 * AndroidApplication.loginState, then report to the view or retry interactively.
 */
package app.login;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.valtevel.woworker.AndroidApplication;

import app.response.UserSession;
import app.util.Logger;
import app.util.StringUtils;
import app.prefs.EncryptedPrefs;

import strings.StringDecoder;

import java.util.List;

public class AuthManager implements ResultCallback<IAuthenticationResult> {

    private static final String HIDDEN_VALUE = StringDecoder.decode(-476327002739430L);

    public static final String SHARED_VALUE = StringDecoder.decode(-476395722216166L);
    public static final String SECOND_SHARED_VALUE = StringDecoder.decode(-476421492019942L);

    /**
     * Set asynchronously by the creation callback in the constructor; loadAccounts returns early
     * while it is still null.
     */
    private MsalClient client;
    /**
     * Holds the accounts from the last getAccounts call. It is null until that call completes, and
     * startSignIn treats null like any count other than one.
     */
    private List<IAccount> accounts;
    /**
     * Holds the account chosen for silent sign-in or returned by a successful authentication.
     * buildAuthRequest reads it, so a later interactive retry targets the same account.
     */
    private IAccount account;

    private final LoginView view;
    private final UserSession user;
    private String configName;
    private final String flowMode;

    public AuthManager(LoginView view, UserSession user, String configName, String flowMode) {
        this.view = view;
        this.user = user;
        this.configName = configName;
        this.flowMode = flowMode;
        // Creation completes in a callback, so the client and the account list are filled in after
        // the constructor returns. An error only shows a toast and leaves client null.
        MsalClient.create(view.getContext(), configName, new ResultCallback<MsalClient>() {
            @Override
            public void onSuccess(MsalClient data) {
                client = data;
                loadAccounts();
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * Reads the username stored under a key made of a constant prefix and the user id. The client
     * is then asked to remove each cached account with that username; the outcome of each removal
     * is ignored.
     */
    private void removeStoredAccount() {
        String username = EncryptedPrefs.getString(view.getContext(), StringDecoder.decode(-475815901631206L) + user.getId());
        for (IAccount a : accounts) {
            // A null stored value matches no account; every matching account is
            // removed, not just the first one.
            if (username != null && username.equals(a.getUsername())) {
                client.removeAccount(a, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }
        }
    }

    /**
     * Builds a request for the current account with fixed scope and authority strings,
     * forceRefresh off and the default policy. The account may be null: acquireTokenSilent rejects
     * that, while the interactive path passes it on as it is.
     */
    private AuthRequest buildAuthRequest() {
        IAccount account = this.account;
        StringDecoder.decode(-475721412350694L);
        AuthPolicy policy = AuthPolicy.DEFAULT;
        StringDecoder.decode(-475725707317990L);
        return new AuthRequest(account, StringDecoder.decode(-475768656990950L), false, StringDecoder.decode(-475811606663910L), policy);
    }

    /**
     * Reports whether a fixed package is installed and enabled. A package that is not found yields
     * false, which makes startSignIn show a message instead of signing in.
     */
    private boolean isPackageEnabled() {
        boolean enabled = false;
        try {
            ApplicationInfo ai;
            String packageName = StringDecoder.decode(-475914685879014L);
            PackageManager pm = view.getContext().getPackageManager();
            ai = pm.getPackageInfo(packageName, 0).applicationInfo;
            enabled = ai.enabled;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return enabled;
    }

    /**
     * True only when an active network exists and reports itself connected; onError uses this to
     * choose between the retry screen and a message.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) view.getContext().getSystemService(StringDecoder.decode(-475858851304166L));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * Once accounts arrive, a flowMode equal to a fixed value starts sign-in, and any other value
     * removes the stored account instead. A load error only shows a toast.
     */
    private void loadAccounts() {
        if (client == null) {
            return;
        }
        client.getAccounts(new ResultCallback<List<IAccount>>() {
            @Override
            public void onSuccess(List<IAccount> data) {
                accounts = data;
                if (StringDecoder.decode(-476451556791014L).equals(flowMode)) {
                    startSignIn();
                } else {
                    removeStoredAccount();
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * loginState goes back to 0 on both outcomes. The returned account is kept so that requests
     * built later by buildAuthRequest target it.
     */
    @Override
    public void onSuccess(IAuthenticationResult data) {
        //Authentication successful
        AndroidApplication.loginState = 0;
        account = data.getAccount();
        String accountId = data.getAccount().getId();
        String accessToken = data.getAccessToken();
        view.onAuthenticated(accountId, accessToken, account.getUsername());
    }

    /**
     * Errors containing one marker string trigger an interactive retry with this object as the
     * callback again. Other errors show the retry screen when the device is online and the error
     * lacks a second marker, and a message otherwise.
     */
    @Override
    public void onError(String error) {
        //Authentication failed
        AndroidApplication.loginState = 0;

        Logger.log(StringDecoder.decode(-475996290257638L), error);

        // Example: a silent request whose error contains this marker leads to acquireToken, and
        // that request's own result comes back to these same two methods.
        if (error.contains(StringDecoder.decode(-476065009734374L))) {
            client.acquireToken(view.getContext(), buildAuthRequest(), this);
        } else if (isNetworkConnected() && !error.contains(StringDecoder.decode(-476168088949478L))) {
            view.showRetryScreen();
        } else {
            view.showMessage(StringUtils.getString(StringDecoder.decode(-476253988295398L)));
        }

    }

    private void showToast(String msg) {
        Toast.makeText(view.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void startSignIn() {
        if (isPackageEnabled()) {
            try {
                // With exactly one cached account, try a silent token for the stored user; otherwise sign in interactively
                if (accounts == null || accounts.size() != 1) {
                    // loginState 1 marks an interactive request in progress; both result callbacks
                    // set it back to 0.
                    AndroidApplication.loginState = 1;
                    client.acquireToken(view.getContext(), buildAuthRequest(), this);
                } else {
                    if (user != null) {
                        String username = EncryptedPrefs.getString(view.getContext(), StringDecoder.decode(-475051397452518L) + user.getId());
                        for (IAccount account : accounts) {
                            if (username != null && username.equals(account.getUsername())) {
                                this.account = account;
                                client.acquireTokenSilent(buildAuthRequest(), this);
                            }
                        }
                    }

                    // account is still null when no cached username matched or no user was given,
                    // so sign-in falls back to interactive. An account kept from an earlier
                    // success also skips this fallback.
                    if (this.account == null) {
                        AndroidApplication.loginState = 1;
                        client.acquireToken(view.getContext(), buildAuthRequest(), this);
                    }
                }

            } catch (IndexOutOfBoundsException e) {
                // Exceptions thrown while starting a request are only logged; the view gets no
                // message in these cases.
                Logger.log(StringDecoder.decode(-475094347125478L), StringDecoder.decode(-475163066602214L) + e.toString());
            } catch (IllegalStateException e) {
                Logger.log(StringDecoder.decode(-475330570326758L), StringDecoder.decode(-475399289803494L) + e.toString());
            } catch (Exception e) {
                Logger.log(StringDecoder.decode(-475515253920486L), StringDecoder.decode(-475583973397222L) + e.toString());
            }
        } else {
            view.showMessage(StringUtils.getString(StringDecoder.decode(-475635513004774L)));
        }
    }

}
