/*
 * Performs a ticket action through performTicketAction and returns the parsed ticket result with
 * the caller's Bundle and the raw body. A URL that isValidRequest rejects is reported immediately
 * as BadRequestException through failureCall, and no call is made. Otherwise the asynchronous call
 * checks the status, then parses, then invokes onItemFromBundleLoaded. A HappyException from
 * either step, or a ConnectionServiceException for a failed call, goes to failureCall instead.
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

public class ItemFromBundleLoader extends BaseRequest {

    public interface ItemFromBundleCallback extends BaseCallback {
        /**
         * dataToSend is the Bundle passed to load, handed back untouched; itemName receives the
         * unparsed response body.
         */
        void onItemFromBundleLoaded(TicketResponse itemTicketResponse, final Bundle dataToSend, String itemName);
    }

    public static void load(String url, final Bundle dataToSend, final ItemFromBundleCallback itemFromBundleCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.performTicketAction(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status check must come before parseCustomResult, so that an error
                        // status is reported as its HappyException rather than parsed.
                        checkResponseCode(response.code());

                        TicketResponse parsedResponse = ResponseParser.parseCustomResult(response.body());

                        itemFromBundleCallback.onItemFromBundleLoaded(parsedResponse, dataToSend, response.body());

                    } catch (HappyException e) {
                        itemFromBundleCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    itemFromBundleCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            itemFromBundleCallback.failureCall(new BadRequestException());
        }
    }
}
