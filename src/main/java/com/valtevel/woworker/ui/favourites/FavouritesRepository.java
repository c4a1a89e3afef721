/*
 * Loads and deletes the user's favourites through the API and reports the outcome to a
 * FavouritesPresenterApi. refresh and showItem both build a URL from the stored UserSession base
 * URL, the device id and the app version. Each posts a progress message and starts an asynchronous
 * request with this object as callback. Without a session, neither sends a request or fires a
 * callback. setActionListener must be called before results arrive; otherwise the callbacks drop
 * them.
 */
package com.valtevel.woworker.ui.favourites;

import android.content.Context;
import android.os.Bundle;

import app.prefs.ApiResponse;
import app.remote.calls.LoadAttachment;
import app.remote.calls.RecordLoader;
import app.response.FavouritesResponse;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.exceptions.HappyException;

import favourites.FavouritesListener;
import favourites.FavouritesPresenterApi;

/**
 * Esta clase carga y elimina los favoritos del usuario a través del API.
 */
class FavouritesRepository implements FavouritesListener, RecordLoader.RecordCallback, LoadAttachment.AttachmentCallback {

    /*
     * Context
     */
    private final Context context;

    /*
     * Un objeto de preferencias para obtener los datos del usuario
     */
    private final SecureCacheDatabase preferences;

    /**
     * Inteface para pasar los cambios al presentador
     */
    private FavouritesPresenterApi listener;

    /**
     * Constructor.
     */
    public FavouritesRepository(Context context) {

        // Guardamos el contexto
        this.context = context;

        /*
         * Se obtiene el objeto de preferencias
         */
        this.preferences = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Despite its name, this sends a delete: the remove URL is built from the favourite's
     * destinationId and its numeric type.
     */
    @Override
    public void showItem(String destinationId, int type){

        UserSession u = getUserData();
        if (u != null){
            String url = UrlBuilder.buildRemoveFavouriteUrl(u.getBaseUrl(), destinationId, type, DeviceInfo.getDeviceId(this.context), DeviceInfo.getAppVersion(this.context));

            if (listener != null) {
                listener.showMessage(StringUtils.translate("DELETING"));
            }

            // The null args are not read back, since onAttachmentLoaded ignores both the response
            // and the args.
            LoadAttachment.request(url, null, this);
        }
    }

    @Override
    public void refresh() {

        UserSession u = getUserData();
        if (u != null) {
            String url = UrlBuilder.buildFavouritesUrl(u.getBaseUrl(), DeviceInfo.getDeviceId(this.context), DeviceInfo.getAppVersion(this.context));

            if (listener != null) {
                listener.showMessage(StringUtils.translate("LOADING"));
            }

            RecordLoader.load(url, this);
        }
    }

    @Override
    public void onAttachmentLoaded(ApiResponse response, Bundle args) {
        if (listener != null) {
            // reload starts a new refresh, so after a delete the list is fetched again;
            // finishLoading runs after that request has been started.
            listener.reload();
            listener.finishLoading();
        }
    }

    @Override
    public void onRecord(FavouritesResponse favoritesResponse) {
        if (listener != null) {
            // The received list replaces the presenter's list, and the presenter regroups and
            // redisplays it.
            listener.setFavourites(favoritesResponse.getFavourites());
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (listener != null) {
            // finishLoading runs before errorService, so the progress dialog is dismissed before
            // the error is handled.
            listener.finishLoading();
            listener.errorService(e);
        }
    }

    /**
     * Método que devuelve los datos del usuario
     */
    @Override
    public UserSession getUserData() {
        // The session is loaded anew on each call. A null result makes refresh and showItem skip
        // their requests.
        return UserSession.load(this.context);
    }

    @Override
    public void setActionListener(FavouritesPresenterApi listener) {
        this.listener= listener;
    }
}
