package app.remote.calls2;

import android.os.Bundle;
import app.api.TicketApi;
import app.response.TicketResponse;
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
 * Loads a ticket through the QR endpoint and returns it with the caller's Bundle; no response
 * string is passed along.
 */
public class ItemBundleLoader extends BaseRequest {

    public interface ItemBundleCallback extends BaseCallback {
        void onItemBundleLoaded(TicketResponse itemTicketResponse, Bundle bundle);
    }

    /**
     * bundle is final because the async callback captures it; it is handed back unchanged.
     */
    public static void load(String url, final Bundle bundle, final ItemBundleCallback itemBundleCallback) {

        TicketApi service = ApiClientFactory.getClient().b(TicketApi.class);

        // A rejected URL fails synchronously with BadRequestException and sends nothing.
        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getManagedTicketWithQr(ApiClientFactory.buildUrl(url)).E(new ApiCallback() {

                @Override
                public void onSuccess(b_2<String> call, s_2<String> response) {
                    try {

                        // A failing status reaches failureCall before parseCustomResult runs.
                        checkResponseCode(response.b());

                        TicketResponse parsedResponse = ResponseParser.parseCustomResult(response.a());

                        itemBundleCallback.onItemBundleLoaded(parsedResponse, bundle);

                    } catch (HappyException e) {
                        itemBundleCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {

                    // Every network failure becomes ConnectionServiceException.
                    itemBundleCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            itemBundleCallback.failureCall(new BadRequestException());
        }


    }
}
