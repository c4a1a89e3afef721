/*
 * Holds a context and the shared secure cache database instance for the tabs screen; it declares
 * no methods of its own.
 */
package app.tabs2;

import android.content.Context;

import app.storage.SecureCacheDatabase;

class TabsDataStore implements TabsDataSource {

    private final Context context;

    private final SecureCacheDatabase store;

    public TabsDataStore(Context context) {

        this.context = context;

        this.store = SecureCacheDatabase.getInstance(context);
    }

}
