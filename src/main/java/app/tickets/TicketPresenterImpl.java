/*
 * Presenter that turns ticket operations into authenticated requests and passes the loader
 * callbacks on to the attached TicketListView. Each request method reads the UserSession, builds a
 * URL through UrlBuilder from the token, device id and app version, and may show a loading
 * message. It then puts context values in a Bundle and starts a loader with this object as the
 * callback; the callbacks read their context from a Bundle argument. attachView sets the view, and
 * every callback checks it for null, so results that arrive with no view attached cause no UI
 * work. Checksums in SecureCacheDatabase let onAnswerSaved and onStatusChanged skip data that has
 * not changed.
 */
package app.tickets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.remote.calls2.ActionTicketListLoader;
import app.remote.calls2.FormLoader;
import app.remote.calls2.ItemBundleLoader;
import app.remote.calls2.ItemWithBundleLoader;
import app.remote.calls2.UpdateTicketLoader;
import app.response.TicketResponse;
import app.response.TicketsPageResponse;
import app.response.TicketsResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class TicketPresenterImpl implements TicketPresenter,
        UpdateTicketLoader.UpdateTicketCallback,
        FormLoader.FormCallback,
        ActionTicketListLoader.ActionTicketListCallback,
        ItemBundleLoader.ItemBundleCallback,
        ItemWithBundleLoader.ItemWithBundleCallback {

    /**
     * Checksum cache; keys come from CacheKeys built from the user id plus one more string.
     */
    private final SecureCacheDatabase storage;
    /**
     * Null until attachView; callbacks skip all UI work while it is null.
     */
    private TicketListView view;
    private final Context context;

    public TicketPresenterImpl(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Every request method does nothing when this returns null.
     */
    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void onError(HappyException exception) {
        // After failureCall reports the error, the view also receives a null action list.
        failureCall(exception);
        if (view != null) {
            view.onActionsReceived(null);
            view.finishLoading();
        }
    }

    @Override
    public void onItemWithBundleLoaded(TicketResponse ticketResponse, Bundle arguments, String data) {
        if (view != null) {
            // When the int stored in arguments equals 3, onDeleteRequested runs first;
            // onActionDone follows in every case.
            if (arguments.getInt(StringDecoder.decode(-384547846591206L)) == 3) {
                view.onDeleteRequested(ticketResponse);
            }
            view.onActionDone(ticketResponse);
            view.finishLoading();
        }
    }

    @Override
    public void onActionTicketsLoaded(ArrayList<ActionTicket> actionTickets) {
        if (view != null) {
            view.onActionsReceived(actionTickets);
            view.finishLoading();
        }
    }

    @Override
    public void onItemBundleLoaded(TicketResponse ticketResponse, Bundle arguments) {
        if (view != null) {
            // The long and two strings stored with the request are passed back with the response
            // to applyAction.
            view.applyAction(ticketResponse,
                    arguments.getLong(StringDecoder.decode(-384440472408806L)),
                    arguments.getString(StringDecoder.decode(-384483422081766L)),
                    arguments.getString(StringDecoder.decode(-384526371754726L)));
            view.finishLoading();
        }
    }

    /**
     * A response is delivered only when its checksum differs from the one sent in arguments.
     * Example: old "a1", new "b2" delivers the response and stores "b2"; a later call with old
     * "b2" and new "b2" only ends the loading state.
     */
    @Override
    public void onAnswerSaved(TicketsResponse response, Bundle arguments, String checksum) {
        if (view != null) {
            String oldChecksum = arguments.getString(StringDecoder.decode(-384182774371046L));
            if (!checksum.equals(oldChecksum)) {
                view.onTicketsLoaded(response);
                storage.storeValue(CacheKeys.detailKey(arguments.getString(StringDecoder.decode(-384208544174822L)), arguments.getString(StringDecoder.decode(-384242903913190L))), checksum);
            }
            view.finishLoading();
        }
    }

    /**
     * Same checksum rule as onAnswerSaved, but the new checksum is cached only for page 0, so
     * later pages never overwrite it.
     */
    @Override
    public void onStatusChanged(TicketsPageResponse response, Bundle arguments, String checksum) {
        if (view != null) {
            String oldChecksum = arguments.getString(StringDecoder.decode(-384311623389926L));
            if (!checksum.equals(oldChecksum)) {
                view.onResponseLoaded(response);
                if (response.getPage() == 0) {
                    storage.storeValue(CacheKeys.searchKey(arguments.getString(StringDecoder.decode(-384337393193702L)), arguments.getString(StringDecoder.decode(-384371752932070L))), checksum);
                }
            }
            view.finishLoading();
        }
    }

    @Override
    public void attachView(TicketListView view) {
        this.view = view;
    }

    @Override
    public void sendTicketsAction(ArrayList<Ticket> tickets, int actionId, String actionName, int typeAction) {
        UserSession userSession = getUserData();
        if (userSession != null) {
            String authKey = userSession.getToken();

            String url = UrlBuilder.buildTicketActionUrl(authKey, tickets, actionId, actionName, typeAction, StringDecoder.decode(-383972320973542L), DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            // Without an attached view the loading message is skipped, but the request is still
            // sent.
            if (view != null) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-383976615940838L)), false);
            }

            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(-384010975679206L), actionId);
            // The action id travels in the Bundle so that onItemWithBundleLoaded can read context
            // back.
            ItemWithBundleLoader.load(url, bundle, this);
        }
    }

    @Override
    public void loadTickets(ArrayList<Ticket> params) {
        UserSession userSession = getUserData();
        if (userSession != null) {
            // No loading message is shown; results arrive at onActionTicketsLoaded or onError.
            ActionTicketListLoader.load(UrlBuilder.buildTicketsUrl(userSession.getToken(),
                    params, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context)), this);
        }
    }

    @Override
    public void sendAction(String idCategory, long idFormSelect, String stringFieldReaderQR) {
        UserSession userSession = getUserData();
        if (userSession != null) {
            String authKey = userSession.getToken();
            String url = UrlBuilder.buildActionUrl(authKey,
                    idCategory, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-384041040450278L)), false);
            }

            Bundle bundle = new Bundle();
            bundle.putLong(StringDecoder.decode(-384075400188646L), idFormSelect);
            bundle.putString(StringDecoder.decode(-384118349861606L), stringFieldReaderQR);
            bundle.putString(StringDecoder.decode(-384161299534566L), idCategory);
            // These three values are what onItemBundleLoaded later forwards to applyAction.
            ItemBundleLoader.load(url, bundle, this);
        }
    }

    @Override
    public void updateTicket(String ticketId, String answersJson) {
        UserSession userSession = getUserData();
        if (userSession != null) {
            String authKey = userSession.getToken();
            String url = UrlBuilder.buildUpdateTicketUrl(authKey, ticketId, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            // The loading message shows only when answersJson is null or empty, which
            // TextUtils.isEmpty covers.
            if (view != null && TextUtils.isEmpty(answersJson)) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-383641608491750L)), false);
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-383675968230118L), answersJson);
            bundle.putString(StringDecoder.decode(-383701738033894L), ticketId);
            bundle.putString(StringDecoder.decode(-383770457510630L), userSession.getId());
            UpdateTicketLoader.load(url, bundle, this);
        }
    }

    @Override
    public void createTicket(String id, int typeId, int statusId, ArrayList<GenericFieldAnswer> answers, String answersJson) {
        UserSession userSession = getUserData();
        if (userSession != null) {
            String authKey = userSession.getToken();
            // Unlike updateTicket, the answers list goes into the URL, while answersJson only
            // rides in the Bundle.
            String url = UrlBuilder.buildCreateTicketUrl(authKey, id, typeId, statusId, answers, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            if (view != null && TextUtils.isEmpty(answersJson)) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-383809112216294L)), false);
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-383843471954662L), answersJson);
            bundle.putString(StringDecoder.decode(-383869241758438L), id);
            bundle.putString(StringDecoder.decode(-383937961235174L), userSession.getId());
            FormLoader.load(url, bundle, this);
        }
    }

    @Override
    public String buildDetailKey(String authorization) {
        UserSession userSession = getUserData();
        String fallback = StringDecoder.decode(-383637313524454L);
        // Returns the cached value under the same detailKey shape that onAnswerSaved writes, or
        // the decoded fallback when there is no session.
        return userSession != null ? storage.readValue(CacheKeys.detailKey(userSession.getId(), authorization)) : fallback;
    }

    @Override
    public String buildSearchKey(String authKey) {
        UserSession userSession = getUserData();
        String fallback = StringDecoder.decode(-383804817248998L);
        // Reads under the searchKey shape written by onStatusChanged for page 0; without a session
        // it returns the fallback.
        return userSession != null ? storage.readValue(CacheKeys.searchKey(userSession.getId(), authKey)) : fallback;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            // Reports the error and ends the loading state; both steps are skipped when no view is
            // attached.
            view.errorService(exception);
            view.finishLoading();
        }
    }
}
