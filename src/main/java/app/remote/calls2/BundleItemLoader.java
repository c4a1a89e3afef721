package app.remote.calls2;

import android.os.Bundle;
import app.api.TicketApi;
import app.response.LaborCalendarResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiCallback;
import network.ApiClientFactory;
import request.BaseCallback;
import request.BaseRequest;
import vs.b_2;
import vs.s_2;

/**
 * The caller's Bundle is passed through untouched so the result can be tied back to its context.
 */
public class BundleItemLoader extends BaseRequest {

    public interface BundleItemCallback extends BaseCallback {
        void onBundleItemLoaded(LaborCalendarResponse itemLaborCalendarResponse, Bundle bundle, String itemName);
    }

    /**
     * bundle is final because the async callback captures it, and it is used only when the reply
     * arrives.
     */
    public static void load(String url, final Bundle bundle, final BundleItemCallback bundleItemCallback) {

        TicketApi service = ApiClientFactory.getClient().b(TicketApi.class);

        // A rejected URL fails synchronously with BadRequestException.
        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getComparative(ApiClientFactory.buildUrl(url)).E(new ApiCallback() {
                @Override
                public void onSuccess(b_2<String> call, s_2<String> response) {
                    try {
                        // An error status skips the labor calendar parser and goes to failureCall.
                        checkResponseCode(response.b());

                        LaborCalendarResponse parsedResponse = ResponseParser.parseLaborCalendar(response.a());

                        // itemName receives the same response string that was parsed.
                        bundleItemCallback.onBundleItemLoaded(parsedResponse, bundle, response.a());

                    } catch (HappyException e) {
                        bundleItemCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {

                    // The network failure cause is not passed on.
                    bundleItemCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            bundleItemCallback.failureCall(new BadRequestException());
        }
    }
}
