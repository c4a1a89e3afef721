/*
 * Loads the field definitions for a filter form. loadForm builds a URL from the session token,
 * ticket id and device identity, shows a loading message, then hands the URL to SingleItemLoader
 * with itself as callback. Both success and failure end with finishLoading on the presenter.
 * Without a presenter the callbacks do nothing, and without a session no request is made.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.FieldsForm;
import app.response.UserSession;

import app.remote.calls2.SingleItemLoader;

import app.storage.SecureCacheDatabase;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import strings.StringDecoder;

class FilterTicketsModelImpl implements FilterTicketsModel, SingleItemLoader.SingleItemCallback {

    private FilterTicketsPresenter presenter;
    private final Context context;
    private final SecureCacheDatabase database;

    public FilterTicketsModelImpl(Context context) {
        this.context = context;
        database = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void loadForm(int ticketId) {
        UserSession userData = getUserData();
        if (userData != null) {
            String url = UrlBuilder.buildFieldsUrl(userData.getToken(), ticketId, DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));

            //Pedir el valor
            if (presenter != null) {
                // Triggers the activity's progress dialog, which is closed in onSingleItemLoaded
                // or failureCall.
                presenter.startLoading(StringUtils.getString(StringDecoder.decode(-379673058710246L)), false);
            }

            SingleItemLoader.load(url, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if(presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public void onSingleItemLoaded(FieldsForm resultItem) {
        if(presenter != null) {
            // The form is added to the view before finishLoading closes the progress dialog.
            presenter.onFormLoaded(resultItem);
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(FilterTicketsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

}
