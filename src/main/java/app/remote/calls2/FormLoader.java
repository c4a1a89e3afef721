/*
 * Fetches a page of managed tickets and parses it into a TicketsPageResponse. The page is
 * delivered with the caller's Bundle and the raw response text. The URL is validated before
 * anything is enqueued, and a rejected URL reports BadRequestException straight away through
 * failureCall. After the call completes, a passing status check and parse lead to onFormLoaded,
 * and any HappyException goes to failureCall. A call that fails outright becomes
 * ConnectionServiceException.
 */
package app.remote.calls2;

import android.os.Bundle;
import app.api.TicketApi;
import app.response.TicketsPageResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class FormLoader extends BaseRequest {

    public interface FormCallback extends BaseCallback {
        /** The loaded page; by default it goes to onStatusChanged. */
        default void onFormLoaded(TicketsPageResponse itemTicketsPageResponse, Bundle bundle, String itemName) {
            // An implementation only has to supply onStatusChanged. One that overrides
            // onFormLoaded without making this call stops load's results from ever reaching
            // onStatusChanged.
            onStatusChanged(itemTicketsPageResponse, bundle, itemName);
        }

        /**
         * This is the only abstract method in FormCallback. Its itemName argument receives the
         * unparsed response body from load.
         */
        void onStatusChanged(TicketsPageResponse itemTicketsPageResponse, Bundle bundle, String itemName);
    }

    public static void load(String url, final Bundle bundle, final FormCallback formCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {
            service.getManagedTickets(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {

                    try {
                        checkResponseCode(response.code());

                        TicketsPageResponse parsedResponse = ResponseParser.parseTicketsPage(response.body());

                        // load always goes through onFormLoaded, so onStatusChanged is reached
                        // only by way of the default method above.
                        formCallback.onFormLoaded(parsedResponse, bundle, response.body());

                    } catch (HappyException e) {
                        formCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    formCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            formCallback.failureCall(new BadRequestException());
        }


    }
}
