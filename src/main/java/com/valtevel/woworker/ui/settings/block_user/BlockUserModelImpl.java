/*
 * Supplies the coworker list in two steps. loadCoworkers returns the current user's cached list at
 * once and then starts FetchUserBlockRequest with this object as the callback. The user id and the
 * cached raw text travel in the request's Bundle, so onSuccess can compare the new raw response
 * with the old one, and write the cache and notify the presenter only when they differ. With no
 * presenter set, the loading prompt, errors and results reach no one.
 */
package com.valtevel.woworker.ui.settings.block_user;

import static strings.StringDecoder.decode;
import static app.util.StringUtils.localize;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import remote.FetchUserBlockRequest;
import app.response.CoworkersResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.exceptions.HappyException;

class BlockUserModelImpl implements BlockUserModel, FetchUserBlockRequest.Callback {

    /**
     * Null until setPresenter; every callback checks it before use.
     */
    private BlockUserPresenter presenter;

    private static final String cacheKey = decode(-236014992593638L);

    private final Context context;
    /**
     * A shared store instance whose entries are keyed per user id.
     */
    private final SecureCacheDatabase preferences;

    public BlockUserModelImpl(Context context) {
        this.context = context;
        preferences = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Loads and parses the coworkers list stored on the cache and fires an async request to
     * refresh it from the server
     *
     * @return the coworkers response parsed from cache
     */
    @Override
    public CoworkersResponse loadCoworkers() {
        UserSession userSession = getCurrentUser();
        CoworkersResponse response = new CoworkersResponse();

        // With no session, no request is sent and an empty CoworkersResponse is returned.
        if (userSession != null) {
            String storedInfo = preferences.readValue(CacheKeys.forUser(userSession.getId()));
            try {
                response = ResponseParser.parseCoworkersResponse(storedInfo);
            } catch (HappyException e) {
                // A parse failure is only logged, and the empty response from above is returned.
                Logger.error(decode(-235727229784806L), decode(-235813129130726L), e);
            }

            // Api call
            String url = UrlBuilder.buildUrl(userSession.getToken(), DeviceInfo.getDeviceName(context), DeviceInfo.getAppVersion(context));

            // The loading prompt appears only when nothing is cached, so cached data shows without
            // the progress dialog.
            if (presenter != null && TextUtils.isEmpty(storedInfo))
                presenter.startLoading(localize(decode(-235860373770982L)), false);

            Bundle loadParams = new Bundle();
            loadParams.putString(decode(-235894733509350L), userSession.getId());
            // The old raw text rides along so onSuccess can compare against it.
            loadParams.putString(decode(-235929093247718L), storedInfo);

            FetchUserBlockRequest.run(url, loadParams, this);
        }

        // Returns before the request finishes; fresh data arrives later through onDataLoaded.
        return response;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (presenter != null) {
            presenter.errorService(exception);
            // finishLoading follows the error so the progress dialog is dismissed.
            presenter.finishLoading();
        }

    }

    /**
     * @param result   the response
     * @param userData Bundle
     * @param rawData  String
     */
    @Override
    public void onSuccess(CoworkersResponse result, Bundle userData, String rawData) {
        if (presenter != null) {
            String userIdentifier = userData.getString(decode(-235954863051494L));
            String oldData = userData.getString(decode(-235989222789862L));
            if (result != null) {
                // An identical response skips both the cache write and onDataLoaded, leaving only
                // finishLoading.
                if (!rawData.equals(oldData)) {
                    preferences.storeValue(CacheKeys.forUser(userIdentifier), rawData);
                    presenter.onDataLoaded(result);
                }
            }
            presenter.finishLoading();
        }
    }


    @Override
    public void setPresenter(BlockUserPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Obtain the user and the access token
     *
     * @return User object containing the user information and the access token
     */
    public UserSession getCurrentUser() {
        // A null result makes loadCoworkers skip both the cache and the request.
        return UserSession.getInstance(context);
    }
}
