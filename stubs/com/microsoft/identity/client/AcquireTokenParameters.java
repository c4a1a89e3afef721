// Stand-in for MSAL's AcquireTokenParameters (not served here): what an interactive token request asks for.
package com.microsoft.identity.client;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AcquireTokenParameters {

    private final Activity activity;
    private final String loginHint;
    private final IAccount account;
    private final Prompt prompt;
    private final String authority;
    private final List<String> scopes;
    private final List<String> otherScopes;
    private final AuthenticationCallback callback;

    private AcquireTokenParameters(Builder builder) {
        this.activity = builder.activity;
        this.loginHint = builder.loginHint;
        this.account = builder.account;
        this.prompt = builder.prompt;
        this.authority = builder.authority;
        this.scopes = builder.scopes;
        this.otherScopes = builder.otherScopes;
        this.callback = builder.callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getLoginHint() {
        return loginHint;
    }

    public IAccount getAccount() {
        return account;
    }

    public Prompt getPrompt() {
        return prompt;
    }

    public String getAuthority() {
        return authority;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public List<String> getOtherScopes() {
        return otherScopes;
    }

    public AuthenticationCallback getCallback() {
        return callback;
    }

    public static class Builder {
        private Activity activity;
        private String loginHint;
        private IAccount account;
        private Prompt prompt;
        private String authority;
        private List<String> scopes = new ArrayList<>();
        private List<String> otherScopes = new ArrayList<>();
        private AuthenticationCallback callback;

        public Builder startAuthorizationFromActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withLoginHint(String loginHint) {
            this.loginHint = loginHint;
            return this;
        }

        public Builder forAccount(IAccount account) {
            this.account = account;
            return this;
        }

        public Builder withPrompt(Prompt prompt) {
            this.prompt = prompt;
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

        public Builder withOtherScopesToAuthorize(List<String> otherScopes) {
            this.otherScopes = new ArrayList<>(otherScopes);
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public AcquireTokenParameters build() {
            return new AcquireTokenParameters(this);
        }
    }
}
