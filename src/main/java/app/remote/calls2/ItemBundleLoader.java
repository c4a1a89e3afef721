/*
 * Fetches a managed ticket through getManagedTicketWithQr and returns the parsed TicketResponse
 * with the caller's Bundle. An invalid URL is reported at once through failureCall as
 * BadRequestException, before anything is enqueued. When the asynchronous call answers, the status
 * is checked and the body is parsed with parseCustomResult. A HappyException from either step goes
 * to failureCall, and a call that fails outright is reported as ConnectionServiceException.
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

public class ItemBundleLoader extends BaseRequest {

    public interface ItemBundleCallback extends BaseCallback {
        /**
         * Only the parsed ticket and the Bundle given to load are passed back; the raw body text
         * is not.
         */
        void onItemBundleLoaded(TicketResponse itemTicketResponse, Bundle bundle);
    }

    public static void load(String url, final Bundle bundle, final ItemBundleCallback itemBundleCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getManagedTicketWithQr(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {

                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {

                        // The status is checked first, so a rejected status skips parsing and goes
                        // directly to failureCall.
                        checkResponseCode(response.code());

                        TicketResponse parsedResponse = ResponseParser.parseCustomResult(response.body());

                        itemBundleCallback.onItemBundleLoaded(parsedResponse, bundle);

                    } catch (HappyException e) {
                        itemBundleCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    itemBundleCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            itemBundleCallback.failureCall(new BadRequestException());
        }


    }
}
