/*
 * Loads the user session from storage, using the context given at construction and calling
 * UserSession.load on each getUserData call.
 */
package valrezo;

import android.content.Context;

import app.response.UserSession;
import app.storage.SecureCacheDatabase;

public class UserDataProviderImpl implements UserDataProvider {

    private final Context context;
    private final SecureCacheDatabase service;

    public UserDataProviderImpl(Context context) {
        this.context = context;
        service = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public UserSession getUserData() {
        return UserSession.load(context);
    }
}
