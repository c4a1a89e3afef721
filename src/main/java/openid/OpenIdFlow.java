package openid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.snackbar.Snackbar;

import app.session.AuthSession;
import app.session.UserInfo;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

/**
 * Runs the browser part of an OpenID sign-in for a host screen (an {@link OpenIdAuthHandler}):
 * start() reads the provider configuration from the session's login host, sends the
 * authorization request (code flow, openid scope) to the browser and hands the answer back to
 * the handler. show() tells the user who is signed in, over the anchor view.
 */
public class OpenIdFlow {

    /**
     * OpenID Connect requires the openid scope; the others add the user's email and profile.
     */
    private static final String SCOPE = "openid email profile";

    private final Context context;
    private final View anchor;
    private final AuthSession session;
    private final UserInfo userInfo;

    private OpenIdFlow(Builder builder) {
        this.context = builder.context;
        this.anchor = builder.anchor;
        this.session = builder.session;
        this.userInfo = builder.userInfo;
    }

    /**
     * The context itself must implement OpenIdAuthHandler; any other context makes start do
     * nothing and report nothing.
     */
    private OpenIdAuthHandler handler() {
        return context instanceof OpenIdAuthHandler ? (OpenIdAuthHandler) context : null;
    }

    /** Starts the sign-in; every outcome is reported to the handler. */
    public void start() {
        final OpenIdAuthHandler handler = handler();
        if (handler == null) return;
        // An invalid session ends the flow before any network request.
        if (session == null || !session.isValid()) {
            handler.finishWithCode(Activity.RESULT_CANCELED);
            return;
        }
        handler.showLoading();
        // fetchFromIssuer reads the provider's discovery document under the login host.
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(session.getLoginHost()),
                (configuration, error) -> {
                    // A failed fetch gives a null configuration; its error goes to the handler as
                    // it is.
                    if (configuration == null) {
                        handler.hideLoading();
                        handler.failWithError(error);
                    } else {
                        // The configuration is stored on the session whether or not the sign-in
                        // that follows succeeds.
                        session.setEndSessionResponse(configuration);
                        authorize(handler, configuration);
                    }
                });
    }

    private void authorize(OpenIdAuthHandler handler, AuthorizationServiceConfiguration configuration) {
        // The result launcher needs a ComponentActivity; any other host ends as canceled, with
        // loading hidden.
        if (!(context instanceof ComponentActivity)) {
            handler.hideLoading();
            handler.finishWithCode(Activity.RESULT_CANCELED);
            return;
        }
        // When an answer arrives the service goes to the handler with it; this class never
        // disposes it.
        final AuthorizationService service = new AuthorizationService(context);
        AuthorizationRequest request = new AuthorizationRequest.Builder(configuration, session.getClientApi(),
                ResponseTypeValues.CODE, session.getRedirectUri())
                .setScope(SCOPE)
                .build();
        Intent intent = service.getAuthorizationRequestIntent(request);

        // Registered on the registry directly because the request starts after the screen is
        // created; the registration is dropped once the answer is in.
        final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        // The key holds this flow's identity hash, so two flows on one screen get separate
        // registrations.
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register(
                "openid_" + System.identityHashCode(this),
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    launcher[0].unregister();
                    handler.hideLoading();
                    Intent data = result.getData();
                    // With no data, the browser's result code goes to finishWithCode as it is.
                    if (data == null) {
                        handler.finishWithCode(result.getResultCode());
                        return;
                    }
                    // The handler gets both the response and the exception and must check which
                    // one is null.
                    handler.handleAuthorizationResponse(AuthorizationResponse.fromIntent(data),
                            AuthorizationException.fromIntent(data), service);
                });
        launcher[0].launch(intent);
    }

    /** Shows the signed-in user's name (or email) over the anchor view. */
    public void show() {
        if (anchor == null || userInfo == null) return;
        // The name wins; an empty name falls back to the email, and with neither, nothing is
        // shown.
        String text = !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : userInfo.getEmail();
        if (TextUtils.isEmpty(text)) return;
        Snackbar.make(anchor, text, Snackbar.LENGTH_LONG).show();
    }

    public static class Builder {
        private Context context;
        private View anchor;
        private AuthSession session;
        private UserInfo userInfo;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setSession(AuthSession session) {
            this.session = session;
            return this;
        }

        public Builder setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        /** The flow that signs in with the session. */
        public OpenIdFlow build() {
            return new OpenIdFlow(this);
        }

        /** The flow that only shows who is signed in. */
        public OpenIdFlow buildForUserInfo() {
            return new OpenIdFlow(this);
        }
    }
}
