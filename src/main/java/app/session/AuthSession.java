package app.session;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * One OpenID sign-in of a client, passed between the login screens as an intent extra: the
 * client's identity provider settings, the app session key it belongs to, and the token and
 * service configuration responses received so far (kept as JSON so the object stays
 * serializable).
 */
public class AuthSession implements Serializable {

    private final String clientApi;
    private final int clientId;
    private final String loginHost;
    private final String loginRedirect;
    private final String requiredFields;
    private final String sessionKey;
    /**
     * Kept as JSON strings rather than AppAuth objects so the whole session can be serialized; the
     * setters convert, and the getters parse again on each call.
     */
    private String tokenResponseJson;
    private String serviceConfigurationJson;

    public AuthSession(String clientApi, int clientId, String loginHost, String loginRedirect,
                       String requiredFields, String sessionKey) {
        this.clientApi = clientApi;
        this.clientId = clientId;
        this.loginHost = loginHost;
        this.loginRedirect = loginRedirect;
        // Null becomes empty, so getRequiredFields never returns null.
        this.requiredFields = requiredFields != null ? requiredFields : "";
        this.sessionKey = sessionKey;
    }

    /** A sign-in can start only with the provider's address, the redirect and the client api. */
    public boolean isValid() {
        return !TextUtils.isEmpty(loginHost) && !TextUtils.isEmpty(loginRedirect) && !TextUtils.isEmpty(clientApi);
    }

    public String getClientApi() {
        return clientApi;
    }

    public int getClientId() {
        return clientId;
    }

    public String getLoginHost() {
        return loginHost;
    }

    /** The client the sign-in is for; the login request sends it in place of a typed client. */
    public int getSessionToken() {
        // The same value as getClientId.
        return clientId;
    }

    /** The key of the app session this sign-in belongs to. */
    public String getSessionKey() {
        return sessionKey;
    }

    /** The user fields to ask for after the token; empty when the token alone identifies the user. */
    public String getRequiredFields() {
        return requiredFields;
    }

    public Uri getRedirectUri() {
        // Check isValid first; it rules out an empty redirect.
        return Uri.parse(loginRedirect);
    }

    public void setTokenResponse(TokenResponse tokenResponse) {
        // Passing null clears the stored response.
        this.tokenResponseJson = tokenResponse != null ? tokenResponse.jsonSerializeString() : null;
    }

    /** The last token response, or null when none was received or it cannot be read back. */
    public TokenResponse getLastResponse() {
        if (tokenResponseJson == null) return null;
        try {
            // A new object is parsed on every call; changing it does not change what is stored
            // here.
            return TokenResponse.jsonDeserialize(tokenResponseJson);
        } catch (JSONException e) {
            return null;
        }
    }

    public void setEndSessionResponse(AuthorizationServiceConfiguration configuration) {
        // Passing null clears the stored configuration.
        this.serviceConfigurationJson = configuration != null ? configuration.toJsonString() : null;
    }

    public AuthorizationServiceConfiguration getEndSessionResponse() {
        if (serviceConfigurationJson == null) return null;
        try {
            return AuthorizationServiceConfiguration.fromJson(serviceConfigurationJson);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The claims of the last token response's id token. Empty when there is no id token or its
     * payload cannot be read.
     */
    public UserInfo getUserInfo() {
        TokenResponse response = getLastResponse();
        if (response != null && response.idToken != null) {
            // An id token is a JWT: header, payload and signature joined by dots, so the claims
            // are in the second part.
            String[] parts = response.idToken.split("\\.");
            if (parts.length > 1) {
                try {
                    // JWT parts are base64url without padding, hence URL_SAFE and NO_PADDING; a
                    // malformed part throws IllegalArgumentException, caught below.
                    String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                            StandardCharsets.UTF_8);
                    // Gson returns null for an empty payload, hence the null check.
                    UserInfo info = new Gson().fromJson(payload, UserInfo.class);
                    if (info != null) return info;
                } catch (IllegalArgumentException | JsonParseException e) {
                    // Falls through to the empty identity.
                }
            }
        }
        // Never returns null: without readable claims the caller gets an object whose fields are
        // all null.
        return new UserInfo();
    }
}
