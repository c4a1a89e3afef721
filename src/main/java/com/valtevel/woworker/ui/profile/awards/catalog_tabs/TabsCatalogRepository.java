package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import android.content.Context;

import app.storage.SecureCacheDatabase;

/**
 * Repository (data source) for the {@link TabsCatalogActivity}.
 *
 * <p>Holds a reference to the {@link Context} and the
 * {@link SecureCacheDatabase} session.</p>
 *
 * @see TabsCatalogPresenterImpl
 */
class TabsCatalogRepository implements TabsCatalogDataSource {
    private final Context context;
    private final SecureCacheDatabase session;

    /**
     * Constructs the repository and initialises the session reference.
     *
     * @param context application context used for session access
     */
    public TabsCatalogRepository(Context context) {
        this.context = context;
        // The session handle is fetched once and kept for the lifetime of the repository.
        session = SecureCacheDatabase.getInstance(context);
    }
}
