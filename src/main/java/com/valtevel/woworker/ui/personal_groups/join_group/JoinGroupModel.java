/*
 * Runs the network calls for the join-group screen and reports their outcomes to the CompanyView
 * set through setView. loadAreas fetches a list of groups for a query and row limit, and
 * setCompanyId sends a join request for one group id. Both requests need a current UserSession;
 * without one, nothing is sent and no callback follows. Every callback checks for a view first and
 * forwards to it, ending with finishLoading.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CompanyAreaGroups;
import app.response.UserSession;

import company.CompanyPresenter;
import company.CompanyView;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.remote.calls.OpenBundleAction;
import app.remote.calls.FetchItemCall;

import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

/**
 * Modelo: Modulo Unirse Grupo de Trabajo
 */

class JoinGroupModel
        implements
        CompanyPresenter,
        OpenBundleAction.BundleCallback,
        FetchItemCall.FetchItemListener {

    /**
     * Receives every callback; it stays null until setView, and results that arrive before then
     * are dropped.
     */
    private CompanyView presenter;
    private final SecureCacheDatabase storage;
    private final Context context;

    public JoinGroupModel(Context context) {
        this.context = context;
        storage = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void loadAreas(String query, int limit, boolean showLoading) {
        UserSession userData = getUserData();
        if (userData != null) {
            String urlAreas = UrlBuilder.groupsUrl(userData.getDomain(),
                    query,
                    limit,
                    DeviceInfo.getToken(context),
                    DeviceInfo.getLanguage(context));

            if (showLoading) {
                if (presenter != null) {
                    presenter.startLoading(StringUtils.translate(StringDecoder.decode(-243020084253414L)), false);
                }
            }
            // The result arrives in onItemLoaded, or in failureCall if the call fails.
            FetchItemCall.send(urlAreas, true, this);
        }
    }

    /**
     * The id comes from the group the presenter received in onAreaSelected, and this request
     * always shows the loading message.
     */
    @Override
    public void setCompanyId(String companyId) {
        UserSession userData = getUserData();
        if (userData != null) {
            String postUrl = UrlBuilder.joinGroupUrl(userData.getDomain(),
                    companyId,
                    userData.getId(),
                    DeviceInfo.getToken(context),
                    DeviceInfo.getLanguage(context));

            if (presenter != null) {
                presenter.startLoading(StringUtils.translate(StringDecoder.decode(-243054443991782L)), false);
            }
            OpenBundleAction.request(postUrl, null, this);
        }
    }

    /**
     * Both requests share this failure path; the error is reported before the progress dialog is
     * dismissed.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (presenter != null) {
            presenter.errorService(exception);
            presenter.finishLoading();
        }
    }

    @Override
    public void onItemLoaded(CompanyAreaGroups item) {
        if (presenter != null) {
            presenter.showCompanyData(item);
            presenter.finishLoading();
        }
    }

    /**
     * The bundle's content is ignored; success only calls clearData, which the presenter turns
     * into onAreaChanged on the activity.
     */
    @Override
    public void onBundleReady(Bundle bundle) {
        if (presenter != null) {
            presenter.clearData();
            presenter.finishLoading();
        }
    }

    @Override
    public void setView(CompanyView view) {
        presenter = view;
    }

    @Override
    public UserSession getUserData() {
        // The session is looked up again on every call rather than cached here.
        return UserSession.getCurrent(context);
    }
}
