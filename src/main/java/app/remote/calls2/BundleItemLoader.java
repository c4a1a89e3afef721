/*
 * Loads a comparative report, parses it as a LaborCalendarResponse and returns it with the
 * caller's Bundle and the raw response text. An invalid URL is reported immediately through
 * failureCall as BadRequestException, and nothing is enqueued. Otherwise the asynchronous call
 * completes in one of three ways: onBundleItemLoaded, failureCall with the HappyException from the
 * status check or the parse, or failureCall with ConnectionServiceException when the call itself
 * fails.
 */
package app.remote.calls2;

import android.os.Bundle;
import app.api.TicketApi;
import app.response.LaborCalendarResponse;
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

public class BundleItemLoader extends BaseRequest {

    public interface BundleItemCallback extends BaseCallback {
        /**
         * bundle is the object given to load, returned as is. itemName receives the unparsed
         * response body, the same text that was parsed into the first argument.
         */
        void onBundleItemLoaded(LaborCalendarResponse itemLaborCalendarResponse, Bundle bundle, String itemName);
    }

    public static void load(String url, final Bundle bundle, final BundleItemCallback bundleItemCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getComparative(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());

                        LaborCalendarResponse parsedResponse = ResponseParser.parseLaborCalendar(response.body());

                        // response.body() is used twice here: once parsed into the first argument
                        // and once passed raw as the third.
                        bundleItemCallback.onBundleItemLoaded(parsedResponse, bundle, response.body());

                    } catch (HappyException e) {
                        bundleItemCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    bundleItemCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            bundleItemCallback.failureCall(new BadRequestException());
        }
    }
}
