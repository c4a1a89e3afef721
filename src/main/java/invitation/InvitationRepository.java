/*
 * Sends invitation and assistance requests and passes their results to the attached
 * InvitationView. Each URL is built from the session token, the event ids, the app version and the
 * device language. When there is no session, nothing is sent and no callback follows. Every
 * callback first checks that a view is attached and then finishes loading. For assistance updates,
 * a Bundle carries the coworker id and the message flag through the request, so the response
 * handler knows which row changed.
 */
package invitation;

import android.content.Context;
import android.os.Bundle;

import app.prefs.ApiResponse;
import app.response.InvitationsResponse;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import requests.InvitationRequest;
import requests.StoryRequest;

import strings.StringDecoder;

public class InvitationRepository implements InvitationDataSource, InvitationRequest.InvitationRequestListener, StoryRequest.StoryRequestListener {
    private final Context context;
    private InvitationView view;
    private final SecureCacheDatabase database;

    public InvitationRepository(Context context) {
        this.context = context;
        this.database = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void setView(InvitationView view) {
        this.view = view;
    }

    @Override
    public void loadInvitations(int currentEventId, int currentEventDate, int offset, int pageSize, String filter) {
        UserSession userData = getUserData();
        if(userData != null) {
            // The offset, page size and filter are passed on unchanged to UrlBuilder.
            String url = UrlBuilder.buildInvitationsUrl(userData.getToken(), currentEventId, currentEventDate, offset, pageSize, filter, DeviceInfo.getAppVersion(context), DeviceInfo.getLanguage(context));
            if(view != null) {
                // A toast is shown before each invitations request is sent.
                view.showToast(StringUtils.translate(StringDecoder.decode(-522158598755046L)));
            }
            InvitationRequest.send(url, this);
        }

    }

    @Override
    public void onInvitationsLoaded(InvitationsResponse invitationsResponse) {
        if(view != null) {
            view.showInvitations(invitationsResponse);
            view.finishLoading();
        }
    }

    @Override
    public void updateAssistance(String coworkerId, int currentEventId, int currentEventDate, int assistance, boolean show) {
        UserSession userData = getUserData();
        if(userData != null) {
            String url = UrlBuilder.buildAssistanceUrl(userData.getToken(), coworkerId, currentEventId, currentEventDate, assistance, DeviceInfo.getAppVersion(context), DeviceInfo.getLanguage(context));
            Bundle extras =  new Bundle();
            // The coworker id travels with the request in the Bundle, because onAssistanceResponse
            // only receives the Bundle back.
            extras.putString(StringDecoder.decode(-522192958493414L), coworkerId);
            if(view != null && show) {
                view.showToast(StringUtils.translate(StringDecoder.decode(-522261677970150L)));
                // The message flag is set only when show is true and a view is attached; otherwise
                // the response handler reads its default of false.
                extras.putBoolean(StringDecoder.decode(-522308922610406L), true);
            }
            StoryRequest.send(url, extras, this);
        }
    }

    @Override
    public void onAssistanceResponse(ApiResponse response, Bundle extras) {
        if(view != null) {
            if(response.isStatusOk()) {
                // If the Bundle lacks a coworker id, a default string is used, and it may match no
                // invitation.
                String coworkerId = extras.getString(StringDecoder.decode(-522386232021734L), StringDecoder.decode(-522454951498470L));
                boolean showMessage = extras.getBoolean(StringDecoder.decode(-522459246465766L), false);
                view.onAssistanceUpdated(coworkerId, showMessage);
            } else {
                // A response with a bad status becomes a ServiceBadResponseException and goes
                // through showListError.
                view.showListError( new ServiceBadResponseException(response.getMsg()));
            }
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if(view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onListError(HappyException exception) {
        if(view != null) {
            view.showListError(exception);
            view.finishLoading();
        }
    }

    /**
     * Returns the session; loadInvitations and updateAssistance send nothing when this is null.
     */
    public UserSession getUserData() {
        return UserSession.getInstance(this.context);
    }
}
