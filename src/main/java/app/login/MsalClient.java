/*
 * Wraps an MSAL public client application behind one interface for both account modes. create
 * builds the application asynchronously and returns a SingleAccountClient or a MultiAccountClient
 * depending on the type MSAL hands back. acquireToken and acquireTokenSilent turn an AuthRequest
 * into MSAL parameter objects, splitting scope strings into lower-case lists. The actual call is
 * left to the subclass through runInteractive or runSilent. Every result of those calls passes
 * through buildCallback, which turns MSAL exceptions into plain error strings for a
 * ResultCallback.
 */
package app.login;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.Prompt;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalArgumentException;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalDeclinedScopeException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.util.Arrays;
import java.util.List;

import strings.StringDecoder;

abstract class MsalClient {

    /**
     * Subclasses hand the built parameters to their MSAL application. The callback is already
     * inside the parameters, so nothing is returned.
     */
    abstract void runInteractive(AcquireTokenParameters parameters);
    abstract void runSilent(AcquireTokenSilentParameters parameters);

    /**
     * Initialize a AcquireTokenParameters.Builder with the necessary/useful attributes
     */
    private AcquireTokenParameters.Builder buildInteractiveParams(
            Activity activity, AuthRequest request, final ResultCallback<IAuthenticationResult> callback) {
        // The login hint and prompt come from fixed strings; Prompt.valueOf throws
        // IllegalArgumentException if that string names no Prompt constant.
        AcquireTokenParameters.Builder builder = new AcquireTokenParameters.Builder();
        builder.startAuthorizationFromActivity(activity)
                .withLoginHint(StringDecoder.decode(-474493051704038L))
                .forAccount(request.getAccount())
                .withPrompt(Prompt.valueOf(StringDecoder.decode(-474497346671334L)))
                .withCallback(buildCallback(callback));
        // A null or empty authority is skipped, so the builder keeps its default.
        if (request.getAuthority() != null && !request.getAuthority().isEmpty()){
            builder.fromAuthority(request.getAuthority());
        }
        return builder;
    }

    /**
     * Initialize a AcquireTokenSilentParameters.Builder with the necessary/useful attributes
     */
    private AcquireTokenSilentParameters.Builder buildSilentParams(
            AuthRequest request, final ResultCallback<IAuthenticationResult> callback) {
        AcquireTokenSilentParameters.Builder builder = new AcquireTokenSilentParameters.Builder();
        builder.forAccount(request.getAccount())
                .forceRefresh(request.isForceRefresh())
                .withCallback(buildCallback(callback));
        // Without a request authority, the account's own authority is used, so the silent path
        // needs a non-null account; acquireTokenSilent checks that before building.
        if (request.getAuthority() != null && !request.getAuthority().isEmpty()){
            builder.fromAuthority(request.getAuthority());
        } else {
            builder.fromAuthority(request.getAccount().getAuthority());
        }
        return builder;
    }

    /**
     * Attempts to retrieve a token from the authority. May require user interaction.
     */
    public void acquireToken(
            Activity activity,
            AuthRequest request,
            final ResultCallback<IAuthenticationResult> callback) {
        AcquireTokenParameters.Builder builder = buildInteractiveParams(activity, request, callback);
        // The scope string is lower-cased before it is split on a fixed separator, so MSAL never
        // receives upper-case scopes. An empty scope string splits into a single empty entry.
        builder.withScopes(Arrays.asList(request.getScopes().toLowerCase().split(StringDecoder.decode(-474475871834854L))));
        // Extra scopes come from the constant in getOtherScopes and are requested during the same
        // interactive sign-in.
        builder.withOtherScopesToAuthorize(Arrays.asList(request.getOtherScopes().toLowerCase().split(StringDecoder.decode(-474484461769446L))));
        runInteractive(builder.build());
    }

    /**
     * Attempts to retrieve a token from the authority.
     */
    public void acquireTokenSilent(AuthRequest request, final ResultCallback<IAuthenticationResult> callback) {
        IAccount account = request.getAccount();
        // Without an account, the caller's onError runs at once on this thread and MSAL is never
        // called.
        if (account == null) {
            callback.onError(StringDecoder.decode(-474523116475110L));
            return;
        }

        AcquireTokenSilentParameters.Builder builder = buildSilentParams(request, callback);
        builder.withScopes(Arrays.asList(request.getScopes().toLowerCase().split(StringDecoder.decode(-474596130919142L))));
        runSilent(builder.build());
    }


    /**
     * Creates the client object matching the application's account mode.
     */

    public static void create(Context context, String mode, final ResultCallback<MsalClient> callback) {
        // The mode and the two fixed strings go straight to PublicClientApplication.create. The
        // application arrives on the listener rather than as a return value.
        PublicClientApplication.create(context, mode,
                StringDecoder.decode(-474080734843622L),
                StringDecoder.decode(-474286893273830L),
                new IPublicClientApplication.ApplicationCreatedListener() {
                    @Override
                    public void onCreated(IPublicClientApplication application) {
                        // Any application that is not single-account is cast to the
                        // multiple-account type; an application of neither type would throw
                        // ClassCastException here.
                        if (application instanceof ISingleAccountPublicClientApplication) {
                            callback.onSuccess(new SingleAccountClient((ISingleAccountPublicClientApplication) application));
                        } else {
                            callback.onSuccess(new MultiAccountClient((IMultipleAccountPublicClientApplication) application));
                        }
                    }

                    @Override
                    public void onError(MsalException exception) {
                        // Creation failures reach the caller only as a prefixed message.
                        callback.onError(StringDecoder.decode(-472062100214502L) + exception.getMessage());
                    }
                }
        );
    }

    /**
     * Both complete through the callback; each subclass maps its own MSAL account callbacks onto
     * ResultCallback.
     */
    public abstract void getAccounts(ResultCallback<List<IAccount>> callback);
    public abstract void removeAccount(IAccount account, ResultCallback<Void> callback);

    /**
     * A shared callback from the acquire* operations.
     */
    AuthenticationCallback buildCallback(final ResultCallback<IAuthenticationResult> callback) {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                callback.onSuccess(authenticationResult);
            }

            @Override
            public void onError(final MsalException exception) {
                // Order matters where exception types are subclasses of each other; the first
                // match wins. An exception that matches none of these is passed on with its message.
                if (exception instanceof MsalClientException) {
                    callback.onError(StringDecoder.decode(-473024172888806L) + exception.getMessage());
                } else if (exception instanceof MsalServiceException) {
                    callback.onError(StringDecoder.decode(-473118662169318L) + exception.getMessage());
                } else if (exception instanceof MsalArgumentException) {
                    callback.onError(StringDecoder.decode(-473217446417126L) + exception.getMessage());
                } else if (exception instanceof MsalUiRequiredException) {
                    callback.onError(StringDecoder.decode(-473320525632230L) + exception.getMessage());
                } else if (exception instanceof MsalDeclinedScopeException) {
                    // A declined-scope error reports both the granted and the declined scope lists
                    // in one message.
                    callback.onError(StringDecoder.decode(-473432194781926L)
                            + ((MsalDeclinedScopeException) exception).getGrantedScopes() + StringDecoder.decode(-473616878375654L)
                            + ((MsalDeclinedScopeException) exception).getDeclinedScopes());
                } else {
                    callback.onError(exception.getMessage());
                }
            }

            @Override
            public void onCancel() {
                // Cancellation is reported as an error, so AuthManager handles it in onError like
                // any failure.
                callback.onError(StringDecoder.decode(-473689892819686L));
            }
        };
    }

}
