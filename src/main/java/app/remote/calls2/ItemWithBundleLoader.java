/*
 * Performs a managed-ticket action through performManagedTicketAction and returns the parsed
 * ticket with the caller's Bundle and the raw response text. An invalid URL makes load report
 * BadRequestException through failureCall before it returns. After the enqueued call answers, the
 * status check and parseCustomResult either lead to onItemWithBundleLoaded or raise a
 * HappyException that goes to failureCall. An outright call failure is reported as
 * ConnectionServiceException.
 */
package app.remote.calls2;

import android.os.Bundle;
import app.api.TicketApi;
import app.response.TicketResponse;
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

public class ItemWithBundleLoader extends BaseRequest {

    public interface ItemWithBundleCallback extends BaseCallback {
        /**
         * bundle is the one given to load, returned unchanged; itemName is filled with the
         * unparsed response body.
         */
        void onItemWithBundleLoaded(TicketResponse itemTicketResponse, final Bundle bundle, String itemName);
    }

    public static void load(String url, final Bundle bundle, final ItemWithBundleCallback itemWithBundleCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.performManagedTicketAction(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {

                        checkResponseCode(response.code());

                        TicketResponse parsedResponse = ResponseParser.parseCustomResult(response.body());

                        // response.body() supplies both the parsed ticket and the raw itemName
                        // string.
                        itemWithBundleCallback.onItemWithBundleLoaded(parsedResponse, bundle, response.body());

                    } catch (HappyException e) {
                        itemWithBundleCallback.failureCall(e);
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    itemWithBundleCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            itemWithBundleCallback.failureCall(new BadRequestException());
        }


    }
}
