// Stand-in for MSAL's PublicClientApplication (not served here): creates the sign-in service handle.
package com.microsoft.identity.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalClientException;

/**
 * The sign-in service is not part of this build, so the handle made here signs nobody in: it holds
 * no account, and every token request ends in an error on its callback. Results arrive later on
 * the main thread, as they would from the service.
 */
public class PublicClientApplication implements ISingleAccountPublicClientApplication {

    static final String SERVICE_NOT_AVAILABLE = "service_not_available";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private PublicClientApplication() {
    }

    public static void create(Context context, String configName, String clientId, String redirectUri,
                              ApplicationCreatedListener listener) {
        PublicClientApplication application = new PublicClientApplication();
        // All arguments are ignored and onError is never called, unlike MSAL, where creation can
        // fail.
        application.handler.post(() -> listener.onCreated(application));
    }

    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        reportNotSignedIn(parameters.getCallback());
    }

    @Override
    public void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters) {
        reportNotSignedIn(parameters.getCallback());
    }

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        handler.post(() -> callback.onAccountLoaded(null));
    }

    @Override
    public void signOut(SignOutCallback callback) {
        handler.post(callback::onSignOut);
    }

    private void reportNotSignedIn(AuthenticationCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(() -> callback.onError(
                new MsalClientException(SERVICE_NOT_AVAILABLE, "The sign-in service is not available")));
    }
}
