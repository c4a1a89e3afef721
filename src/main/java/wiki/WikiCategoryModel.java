/*
 * Holds a context with its SecureCacheDatabase instance and keeps the presenter passed to
 * attachPresenter; it declares no data operations of its own.
 */
package wiki;

import android.content.Context;

import app.storage.SecureCacheDatabase;

public class WikiCategoryModel implements WikiModelCallback {

    private final Context context;
    private final SecureCacheDatabase database;
    private WikiCategoryPresenter presenter;

    public WikiCategoryModel(Context context) {
        this.context = context;
        database = SecureCacheDatabase.getInstance(context);
    }


    @Override
    public void attachPresenter(WikiCategoryPresenter presenter) {
        this.presenter = presenter;
    }
}
