package requests;

import app.api.EventApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.InvitationsResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the invitations of an event.
 */
public class InvitationRequest extends BaseRequest {

    public interface InvitationRequestListener extends BaseCallback {
        void onInvitationsLoaded(InvitationsResponse response);

        void onListError(HappyException e);
    }

    /**
     * Each outcome reaches the listener. Errors go to onListError and never to failureCall, so a
     * listener that only handles failureCall misses them.
     */
    public static void send(final String url, final InvitationRequestListener callback) {
        // The service is created even when the address is then rejected.
        EventApi api = ApiClientFactory.getServiceFactory().create(EventApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.eventInvitations(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        InvitationsResponse result = ResponseParser.parseInvitations(response.body());
                        callback.onInvitationsLoaded(result);
                    } catch (HappyException e) {
                        // Status and parse errors both end up here, so the listener cannot tell
                        // them apart by which method is called.
                        callback.onListError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause t is dropped, and the listener only ever sees a
                    // ConnectionServiceException.
                    callback.onListError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onListError(new BadRequestException());
        }
    }
}
