// Stand-in for MSAL's AcquireTokenSilentParameters (not served here): what a token request without user interaction asks for.
package com.microsoft.identity.client;

import java.util.ArrayList;
import java.util.List;

public class AcquireTokenSilentParameters {

    private final IAccount account;
    private final boolean forceRefresh;
    private final String authority;
    private final List<String> scopes;
    private final AuthenticationCallback callback;

    private AcquireTokenSilentParameters(Builder builder) {
        this.account = builder.account;
        this.forceRefresh = builder.forceRefresh;
        this.authority = builder.authority;
        this.scopes = builder.scopes;
        this.callback = builder.callback;
    }

    public IAccount getAccount() {
        return account;
    }

    public boolean getForceRefresh() {
        return forceRefresh;
    }

    public String getAuthority() {
        return authority;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public AuthenticationCallback getCallback() {
        return callback;
    }

    public static class Builder {
        private IAccount account;
        private boolean forceRefresh;
        private String authority;
        private List<String> scopes = new ArrayList<>();
        private AuthenticationCallback callback;

        public Builder forAccount(IAccount account) {
            this.account = account;
            return this;
        }

        public Builder forceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }

        public Builder fromAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        public Builder withScopes(List<String> scopes) {
            this.scopes = new ArrayList<>(scopes);
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public AcquireTokenSilentParameters build() {
            return new AcquireTokenSilentParameters(this);
        }
    }
}
