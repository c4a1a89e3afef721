/*
 * Runs the network calls behind the ticket screens and forwards their results to an attached
 * TicketView. Every request method reads the current user session, builds a URL carrying the
 * access token, device id and app version, shows a loading message if a view is attached, and
 * hands the URL to a loader with this object as the callback. Callbacks pass the result to the
 * view and call finishLoading, and failureCall reports errors the same way. attachView must be
 * called first for any feedback: with no view, requests still go out but their results are
 * dropped.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import android.content.Context;
import android.os.Bundle;

import app.response.ExternalLinkResponse;
import app.response.FieldsForm;
import app.response.SignStatusResponse;
import app.response.TicketResponse;
import app.response.TicketTypeList;
import app.response.TicketUserInfoResponse;
import app.response.UserSession;
import app.remote.calls2.ActionTicketItemLoader;
import app.remote.calls2.AnswerLoader;
import app.remote.calls2.ItemLoader;
import app.remote.calls2.RequestSender;
import calls.TicketTypeLoader;
import app.storage.SecureCacheDatabase;
import ticketcalls.TicketDetailLoader;
import ticketcalls.TicketListLoader;
import ticketcalls.TicketsByLoader;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class TicketPresenter implements
        TicketPresenterApi,
        RequestSender.RequestCallback,
        TicketTypeLoader.TicketTypeCallback,
        AnswerLoader.AnswerCallback,
        ItemLoader.ItemCallback,
        TicketListLoader.TicketListCallback,
        TicketDetailLoader.Callback,
        TicketsByLoader.TicketsByCallback,
        ActionTicketItemLoader.ActionTicketItemCallback {

    /**
     * Set by attachView and may stay null; every use is null-checked, so responses arriving
     * without a view are ignored.
     */
    private TicketView view;

    private final Context context;
    private final SecureCacheDatabase service;

    /**
     * The context is kept for the session lookup and device info needed by each request.
     */
    public TicketPresenter(Context context) {

        this.context = context;
        this.service = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(TicketView view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getCurrent(context);
    }

    @Override
    public void onActionSelected(int selected) {

        // Only action 1 starts a load; any other value does nothing.
        if (selected == 1) {
            loadUserData();
        }
    }

    private void loadUserData() {

        UserSession userSession = getUserData();

        // Without a session no request is made, and no loading state or callback reaches the view;
        // the other request methods follow the same rule.
        if (userSession != null) {

            String url = UrlBuilder.buildTicketListUrl(
                    userSession.getAccessToken(),
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.startLoading(StringUtils.translate(strings.StringDecoder.decode(-387270855856870L)), false);
            }

            TicketListLoader.load(url, this);
        }
    }

    /**
     * Two overloads: a FieldsForm goes to the view's onTicketLoaded, and a TicketResponse goes to
     * onTicketUpdated.
     */
    @Override
    public void onTicketLoaded(FieldsForm ticket) {

        if (view != null) {
            view.onTicketLoaded(ticket);
            view.finishLoading();
        }

    }

    @Override
    public void onTicketLoaded(TicketResponse ticket) {

        if (view != null) {
            view.onTicketUpdated(ticket);
            view.finishLoading();
        }
    }

    @Override
    public void onAttachmentsLoaded(ExternalLinkResponse response) {

        // Here loading is dismissed before the view handles the response, the reverse of most
        // callbacks; onTypeLoaded, onFormLoaded and onDetailLoaded use the same order.
        if (view != null) {
            view.finishLoading();
            view.onAttachmentsLoaded(response);
        }
    }

    @Override
    public void onTextLoaded(String text) {

        if (view != null) {
            view.onCommentLoaded(text);
            view.finishLoading();
        }

    }

    @Override
    public void onTypeLoaded(TicketUserInfoResponse typeList) {

        if (view != null) {
            view.finishLoading();
            view.onTypeLoaded(typeList);
        }
    }

    /**
     * bundle and path are not passed on; only the type list reaches the view.
     */
    @Override
    public void onFormLoaded(TicketTypeList ticket, Bundle bundle, String path) {

        if (view != null) {
            view.finishLoading();
            view.onFormLoaded(ticket);
        }
    }

    @Override
    public void sendTicket(String title, String text, boolean urgent, int typeValue, ArrayList<GenericFieldAnswer> fields) {

        UserSession userSession = getUserData();

        if (userSession != null) {

            String url = UrlBuilder.buildSendTicketUrl(
                    userSession.getAccessToken(),
                    title,
                    text,
                    urgent,
                    typeValue,
                    fields,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.startLoading(StringUtils.translate(strings.StringDecoder.decode(-387236496118502L)), false);
            }

            // The created ticket comes back through onItemLoaded.
            ItemLoader.load(url, this);
        }
    }

    @Override
    public void onItemLoaded(TicketResponse response) {

        if (view != null) {
            view.onTicketCreated(response);
            view.finishLoading();
        }
    }

    @Override
    public void loadTicketsBy(String filter) {

        UserSession session = getUserData();

        if (session != null) {
            String url = UrlBuilder.buildTicketsByUrl(
                    session.getAccessToken(),
                    filter,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.startLoading(StringUtils.translate(strings.StringDecoder.decode(-387339575333606L)), false);
            }

            TicketsByLoader.load(url, this);
        }
    }

    @Override
    public void onActionTicketItemLoaded(FieldsForm form, ActionTicket action, boolean isEdit) {

        if (view != null) {
            view.onActionApplied(form);
            view.finishLoading();
        }

    }

    @Override
    public void loadTicketDetail(int id, String label) {

        UserSession userSession = getUserData();

        if (userSession != null) {
            // The numeric id is sent as text alongside the label.
            String url = UrlBuilder.buildTicketDetailUrl(
                    userSession.getAccessToken(),
                    String.valueOf(id),
                    label,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.startLoading(StringUtils.translate(strings.StringDecoder.decode(-387305215595238L)), false);
            }

            TicketDetailLoader.load(url, this);
        }
    }

    @Override
    public void onDetailLoaded(SignStatusResponse detail) {

        if (view != null) {
            view.finishLoading();
            view.showDetail(detail);
        }
    }

    @Override
    public void sendTicketUpdate(int sender, String comment, int offset, int limit, ArrayList<GenericFieldAnswer> answers) {

        UserSession userSession = getUserData();

        if (userSession != null) {

            String url = UrlBuilder.buildSendTicketUpdateUrl(
                    userSession.getAccessToken(),
                    sender,
                    comment,
                    offset,
                    limit,
                    answers,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.startLoading(StringUtils.translate(strings.StringDecoder.decode(-387099057165030L)), false);
            }

            // offset and limit go into the URL and are also handed to AnswerLoader itself.
            AnswerLoader.load(url, offset, limit, this);
        }
    }

    @Override
    public void onAnswersLoaded(ArrayList<GenericFieldAnswer> fields, int commentId) {

        if (view != null) {
            view.onAnswersLoaded(fields, commentId);
            view.finishLoading();
        }
    }

    @Override
    public void loadCommentPage(String url, int offset, int limit) {

        UserSession userSession = getUserData();

        if (userSession != null) {

            // limit is sent as text, and the fifth argument is fixed at 0 for every comment page.
            String commentUrl = UrlBuilder.buildCommentPageUrl(
                    userSession.getAccessToken(),
                    offset,
                    url,
                    String.valueOf(limit),
                    0,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.startLoading(StringUtils.translate(strings.StringDecoder.decode(-387202136380134L)), false);
            }

            // No action is given and isEdit is false; the result arrives in
            // onActionTicketItemLoaded, which forwards only the form.
            ActionTicketItemLoader.load(commentUrl, null, false, this);
        }

    }

    @Override
    public void loadTicketType(int typeId) {

        UserSession userSession = getUserData();

        if (userSession != null) {
            String url = UrlBuilder.buildTicketTypeUrl(
                    userSession.getAccessToken(),
                    typeId,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.startLoading(StringUtils.translate(strings.StringDecoder.decode(-387167776641766L)), false);
            }

            TicketTypeLoader.load(url, this);
        }
    }

    @Override
    public void loadTicketForm(int typeId) {

        UserSession userSession = getUserData();

        if (userSession != null) {
            String url = UrlBuilder.buildTicketFormUrl(
                    userSession.getAccessToken(),
                    typeId,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.startLoading(StringUtils.translate(strings.StringDecoder.decode(-387133416903398L)), false);
            }

            // The form request goes through the generic RequestSender with null as its second
            // argument.
            RequestSender.send(url, null, this);
        }
    }

    /**
     * Shared error path: the view receives the error before loading is dismissed.
     */
    @Override
    public void failureCall(HappyException error) {

        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

}
