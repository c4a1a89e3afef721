/*
 * Value object passed from AuthManager to MsalClient for one token request. It carries the
 * account, a scope string, the force-refresh flag, an authority and a policy, and MsalClient reads
 * them through the package-private getters.
 */
package app.login;

import com.microsoft.identity.client.IAccount;

import strings.StringDecoder;

/**
 * Wraps key attributes of an auth request.
 */
public class AuthRequest {

    final IAccount account;
    final String scopes;
    final boolean forceRefresh;
    final String authority;
    final AuthPolicy policy;

    AuthRequest(
            IAccount account,
            String scopes,
            boolean forceRefresh,
            String authority,
            AuthPolicy policy
    ) {
        this.account = account;
        this.scopes = scopes;
        this.forceRefresh = forceRefresh;
        this.authority = authority;
        this.policy = policy;
    }

    boolean isForceRefresh() {
        return forceRefresh;
    }

    IAccount getAccount() {
        return account;
    }

    String getAuthority() {
        return authority;
    }

    /**
     * Ignores the fields and returns the same constant every time; acquireToken splits it into
     * extra scopes to authorize.
     */
    String getOtherScopes() {
        return StringDecoder.decode(-475047102485222L);
    }

    String getScopes() {
        return scopes;
    }

}
