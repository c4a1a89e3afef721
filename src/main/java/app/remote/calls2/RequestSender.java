package app.remote.calls2;

import android.os.Bundle;
import app.api.TicketApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.TicketTypeList;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the ticket categories (the ticket type list) and hands them back with the caller's bundle and the raw reply.
 */
public class RequestSender extends BaseRequest {

    /**
     * A loaded list passes onResponse, onSuccess, onFormLoaded and onTicketTypesLoaded in turn. A
     * callback may override any one step, and an override that does not call the next step ends
     * the chain there.
     */
    public interface RequestCallback extends BaseCallback {
        /** The loaded list; by default it goes to onSuccess. */
        default void onResponse(TicketTypeList result, Bundle extras, String json) {
            onSuccess(result, extras, json);
        }

        /** By default the list goes to onFormLoaded. */
        default void onSuccess(TicketTypeList result, Bundle extras, String json) {
            onFormLoaded(result, extras, json);
        }

        /** By default the list goes to onTicketTypesLoaded. */
        default void onFormLoaded(TicketTypeList result, Bundle extras, String json) {
            onTicketTypesLoaded(result, extras, json);
        }

        /** The end of the chain; does nothing by default. */
        default void onTicketTypesLoaded(TicketTypeList result, Bundle extras, String json) {
        }
    }

    public static void send(final String url, final Bundle extras, final RequestCallback callback) {
        TicketApi api = ApiClientFactory.getServiceFactory().create(TicketApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.getCategories(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        TicketTypeList result = ResponseParser.parseTicketTypes(response.body());
                        // The body string is handed on unparsed as json, and extras is returned as
                        // given.
                        callback.onResponse(result, extras, response.body());
                    } catch (HappyException e) {
                        // All failures go to failureCall, because the callback has no error method
                        // of its own.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException, and the
                    // Throwable is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported at once on the caller's thread, before send returns.
            callback.failureCall(new BadRequestException());
        }
    }
}
