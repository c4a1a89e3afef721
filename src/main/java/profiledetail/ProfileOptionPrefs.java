/*
 * Holds a context and the SecureCacheDatabase instance fetched for it at construction, serving as
 * the ProfileOptionSource.
 */
package profiledetail;

import android.content.Context;

import app.storage.SecureCacheDatabase;

public class ProfileOptionPrefs implements ProfileOptionSource {
    private final Context context;
    private final SecureCacheDatabase preferences;

    public ProfileOptionPrefs(Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(context);
    }
}
