/*
 * Serves the ticket-type list cache-first. getTickets returns the response cached for the current
 * user's id straight away, then sends a network request whose Bundle carries that cached text and
 * the user id. When the request succeeds, onSuccess compares the fresh response with the cached
 * one. Only if they differ does it push the parsed list to the presenter and overwrite the cache
 * under the same key. Callbacks go only to the presenter set through setPresenter; without one,
 * results and errors are dropped and the cache is left untouched.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketTypeList;
import app.response.UserSession;

import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.remote.calls2.RequestSender;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

class TicketListModelImpl implements TicketsModel, RequestSender.RequestCallback {

    private static final String TAG = StringDecoder.decode(-379011633746662L);

    private TicketsPresenter presenter;
    private final Context context;
    private final SecureCacheDatabase database;

    public TicketListModelImpl(Context context) {
        this.context = context;
        database = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void onSuccess(TicketTypeList result, Bundle params, String response) {
        if (presenter != null) {
            String oldResponse = params.getString(StringDecoder.decode(-378951504204518L));
            // String.equals returns false for a null argument, so when nothing was cached the
            // first response always reaches the presenter and is stored.
            if (!response.equals(oldResponse)) {
                presenter.onTicketsLoaded(result);
                // The key is rebuilt from the user id carried in the Bundle, so the write lands
                // under the key getTickets read.
                String key = CacheKeys.buildKey(-1, params.getString(StringDecoder.decode(-378977274008294L)));
                database.storeValue(key, response);
            }

            // Runs whether or not the data changed, closing any loading message opened in
            // getTickets.
            presenter.finishLoading();
        }
    }

    @Override
    public TicketTypeList getTickets() {
        // Starts empty so callers get a non-null list when there is no session or the cached text
        // fails to parse.
        TicketTypeList result = new TicketTypeList();

        UserSession userData = getUserData();
        if (userData != null) {
            String key = CacheKeys.buildKey(-1, userData.getId());
            String oldResponse = database.readValue(key);
            try {
                // If parsing throws, result stays the empty list and the error is only logged.
                result = ResponseParser.parseTypeTicketResult(oldResponse);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-378715281003238L), StringDecoder.decode(-378809770283750L), e);
            }

            String url = UrlBuilder.buildTicketTypesUrl(userData.getToken(), -1, DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));

            //Pedir el valor
            if (presenter != null && result.getTicketTypes().isEmpty()) {
                // Shown only when the cache produced no types, so a cached list is refreshed
                // silently.
                presenter.startLoading(StringUtils.getString(StringDecoder.decode(-378857014924006L)), false);
            }

            Bundle params = new Bundle();
            // The cached text travels with the request so onSuccess can skip unchanged responses.
            params.putString(StringDecoder.decode(-378891374662374L), oldResponse);
            params.putString(StringDecoder.decode(-378917144466150L), userData.getId());
            // Asynchronous: this method returns the cached result before onSuccess or failureCall
            // runs.
            RequestSender.send(url, params, this);
        }

        return result;
    }

    @Override
    public void failureCall(HappyException e) {
        if(presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(TicketsPresenter presenter) {
        this.presenter = presenter;
    }

    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }
}
