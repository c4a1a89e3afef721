/*
 * Loads a category's documents for the signed-in user, from the local cache and from the network.
 * requestData reads and parses cached text keyed by category, user id and external id, and returns
 * it synchronously. It then sends a BundleService request carrying those identifiers.
 * BundleService answers through deliverBundle or failureCall, which forward to the presenter and
 * close loading. setPresenter has to be called first, or progress, results and errors are dropped.
 */
package wall.documentary;

import android.content.Context;
import android.os.Bundle;

import app.response.CategoryDocuments;
import app.response.UserSession;
import app.service.BundleService;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.exceptions.HappyException;

class DocumentaryRemoteDataSource implements DocumentaryDataSource, BundleService.BundleCallback {

    private final static String TAG = StringDecoder.decode(-412709947151078L);

    private final Context context;
    /**
     * Shared SecureCacheDatabase instance that is read in requestData and written in
     * deliverBundle.
     */
    private final SecureCacheDatabase apiClient;

    /**
     * Null until setPresenter; every callback checks it before use.
     */
    private DocumentaryPresenter presenter;

    public DocumentaryRemoteDataSource(Context context) {
        this.context = context;
        this.apiClient = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public CategoryDocuments requestData(String categoryId, String categoryExternalId) {
        CategoryDocuments categoryDocuments = null;
        UserSession userData = getUserData();
        // Without a session the method returns null and sends no request.
        if (userData != null) {
            String data = apiClient.readTriple(categoryId, userData.getId(), categoryExternalId);

            try {
                // No cached text gives null; a parse failure is logged, leaves the result null,
                // and the network request still goes out.
                categoryDocuments = data == null ? null : ResponseParser.parseCategoryDocuments(data);
            } catch (HappyException e) {
                Logger.logError(StringDecoder.decode(-412108651729638L), StringDecoder.decode(-412220320879334L), e);
            }

            String url = UrlBuilder.categoryDocumentsUrl(userData.getDomain(), categoryId, categoryExternalId, DeviceInfo.getClientVersion(context), DeviceInfo.getClientLanguage(context));

            // The progress dialog appears only when nothing is cached, so cached content shows
            // without being covered.
            if (presenter != null && data == null) {
                presenter.startLoading(StringUtils.localize(StringDecoder.decode(-412267565519590L)), false);
            }

            // The bundle carries the cached text and the identifiers so the callback can build the
            // cache key without keeping request state in this object.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-412301925257958L), data);
            bundle.putString(StringDecoder.decode(-412327695061734L), userData.getId());
            bundle.putString(StringDecoder.decode(-412362054800102L), categoryId);
            bundle.putString(StringDecoder.decode(-412413594407654L), categoryExternalId);
            BundleService.request(url, bundle, this);
        }
        return categoryDocuments;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.load(context);
    }

    @Override
    public void failureCall(HappyException ex) {
        if (presenter != null) {
            presenter.errorService(ex);
            presenter.finishLoading();
        }
    }

    @Override
    public void deliverBundle(CategoryDocuments categoryDocuments, Bundle bundle, String url) {
        if (presenter != null) {
            String data = bundle.getString(StringDecoder.decode(-412503788720870L), StringDecoder.decode(-412529558524646L));
            if (!url.equals(data)) {
                presenter.onDataLoaded(categoryDocuments);

                String cacheKey = CacheKeys.categoryDocumentsKey(bundle.getString(StringDecoder.decode(-412533853491942L)),
                        bundle.getString(StringDecoder.decode(-412585393099494L)),
                        bundle.getString(StringDecoder.decode(-412675587412710L)));

                apiClient.storeValue(cacheKey, url);
            }
            // Runs on both branches, so the dialog and the spinner close even when no new data is
            // passed on.
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(DocumentaryPresenter presenter) {
        this.presenter = presenter;
    }
}
