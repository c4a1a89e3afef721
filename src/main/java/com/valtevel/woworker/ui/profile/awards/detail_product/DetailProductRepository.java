package com.valtevel.woworker.ui.profile.awards.detail_product;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.prefs.ApiResponse;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;
import network.fetch.CategoryFetcher;

import strings.StringDecoder;

/**
 * Repository for the detail product view, responsible for executing the
 * HTTP call to redeem a product.
 *
 * <p>Implements {@link CategoryFetcher.CategoryListener}
 * so it receives the network response asynchronously and forwards success
 * or failure to the {@link DetailProductPresenter}.</p>
 *
 * @see DetailProductPresenterImpl
 * @see CategoryFetcher
 */
class DetailProductRepository implements DetailProductDataSource, CategoryFetcher.CategoryListener {

    private final Context context;
    private final SecureCacheDatabase session;
    private DetailProductPresenter view;

    /**
     * Constructs the repository and initialises the session reference.
     *
     * @param context application context used for session access and device info
     */
    public DetailProductRepository(Context context) {
        this.context = context;
        session = SecureCacheDatabase.getInstance(context);
    }

    /** Returns the current {@link UserSession} singleton. */
    public UserSession getSession() {
        return UserSession.getInstance(context);
    }

    /**
     * Builds the redeem URL and executes the HTTP request.
     * Shows a progress indicator before the call.
     *
     * @param id product catalog ID to redeem
     */
    @Override
    public void loadProduct(int id) {
        UserSession session = getSession();
        if (session != null) {
            // The request only goes out when a session exists; without one, nothing happens and no
            // loading or error is shown.
            String loadMoreUrl = UrlBuilder.redeemProductUrl(session.getBaseUrl(), id, DeviceInfo.getDeviceId(context), DeviceInfo.getOsVersion(context));
            if (view != null) {
                // The false argument is ignored by the presenter, which only passes the message on
                // to the view.
                view.startLoading(StringUtils.localize(StringDecoder.decode(-315214189531878L)), false);
            }
            // The repository itself is the callback, and the results go to whichever presenter was
            // last set with setView.
            CategoryFetcher.fetch(loadMoreUrl, this);
        }
    }

    /** {@inheritDoc} Notifies the presenter of the failure and dismisses the loading indicator. */
    @Override
    public void failureCall(HappyException happyException) {
        // Callbacks that arrive with no presenter set are dropped without any effect.
        if (view != null) {
            view.errorService(happyException);
            view.finishLoading();
        }
    }

    /** {@inheritDoc} Notifies the presenter of success and dismisses the loading indicator. */
    @Override
    public void onFetched(ApiResponse result) {
        // The response content is not read; any successful fetch counts as a redemption.
        if (view != null) {
            // The success dialog is requested before the progress dialog is dismissed.
            view.onRedeemed();
            view.finishLoading();
        }
    }

    /** {@inheritDoc} Stores the presenter reference for callback delivery. */
    @Override
    public void setView(DetailProductPresenter presenter) {
        this.view = presenter;
    }
}
