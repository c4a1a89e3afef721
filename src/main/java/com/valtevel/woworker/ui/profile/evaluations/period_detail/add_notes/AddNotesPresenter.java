/*
 * Sends note updates and evaluation creation requests for the notes screen, and files their
 * replies in the cache before telling the attached AddNotesCallback. Both request methods need a
 * user session and send nothing without one; each URL combines the session image, the request
 * values and the device id and model. A saved reply is compared with a cached string from the
 * extras and stored under the period id only when it differs. A saved level is always stored,
 * under a key built from the user id and the ticket's guid and level id.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.TicketResponse;

import requests.UpdateNotesRequest;

import app.remote.calls2.ItemWithKeyLoader;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

class AddNotesPresenter
        implements
        AddNotesInteractor,
        UpdateNotesRequest.Callback,
        ItemWithKeyLoader.ItemWithKeyCallback {

    private final Context context;
    private final SecureCacheDatabase cache;

    /**
     * Null until attachView; every callback does nothing while it is null, and that also skips the
     * cache write.
     */
    private AddNotesCallback view;

    public AddNotesPresenter(Context context) {
        this.context = context;
        this.cache = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(AddNotesCallback view) {
        this.view = view;
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }

    @Override
    public void updateNotes(int evaluationId, String notes) {
        UserSession userSession = getSession();
        if (userSession != null) {
            String url = UrlBuilder.buildUpdateNotesUrl(
                    userSession.image(),
                    evaluationId,
                    notes,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getDeviceModel(context)
            );

            if (view != null) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-286442203615974L)), false);
            }

            Bundle extras = new Bundle();
            // Only the evaluation id is stored; if these extras reach handleSaveResult, the cached
            // string is null there and the reply counts as changed.
            extras.putInt(StringDecoder.decode(-286472268387046L), evaluationId);

            UpdateNotesRequest.execute(url, extras, this);
        }
    }

    @Override
    public void handleSaveResult(UserPeriodComplete period, Bundle extras, String response) {
        if (view != null) {
            String cachedValue = extras.getString(StringDecoder.decode(-286536692896486L));

            // Identical text skips both the cache write and onNotesSaved; finishLoading runs
            // either way.
            if (!response.equals(cachedValue)) {
                int periodId = extras.getInt(StringDecoder.decode(-286562462700262L));
                cache.storeValue(
                        CacheKeys.keyFor(String.valueOf(periodId)),
                        response
                );
                view.onNotesSaved(period);
            }

            view.finishLoading();
        }
    }

    @Override
    public void createEvaluation(String evaluationId, String period, int year, int month, boolean draft) {
        UserSession userSession = getSession();
        if (userSession != null) {
            String url = UrlBuilder.buildCreateEvaluationUrl(
                    userSession.image(),
                    evaluationId,
                    period,
                    year,
                    month,
                    draft,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getDeviceModel(context)
            );

            if (view != null) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-286626887209702L)), false);
            }

            // Started with this object as its ItemWithKeyCallback, and with no extras.
            ItemWithKeyLoader.load(url, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public String getCached(String key) {
        // Uses the same keyFor wrapping as the write in handleSaveResult.
        return cache.readValue(CacheKeys.keyFor(key));
    }

    @Override
    public void onLevelSaved(TicketResponse ticket, String response) {
        if (view != null) {
            UserSession userSession = getSession();
            // Stored without any comparison, under a key made from the session's user id and the
            // ticket's guid and level id; the view then receives the ticket.
            cache.storeValue(
                    CacheKeys.forLevel(
                            userSession.getId(),
                            ticket.getResponse().getGuid(),
                            ticket.getResponse().getLevelId()
                    ),
                    response
            );
            view.onLevelsLoaded(ticket);
            view.finishLoading();
        }
    }
}
