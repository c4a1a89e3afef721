package app.remote.calls2;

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
 * Like ItemLoader, but the callback also gets a second string argument alongside the parsed
 * ticket.
 */
public class ItemWithKeyLoader extends BaseRequest {

    public interface ItemWithKeyCallback extends BaseCallback {
        void onItemWithKeyLoaded(TicketResponse ticketResponse, String itemKey);
    }

    public static void load(String url, final ItemWithKeyCallback itemWithKeyCallback) {

        TicketApi service = ApiClientFactory.getClient().b(TicketApi.class);

        // A rejected URL fails synchronously with BadRequestException and sends nothing.
        if (ApiClientFactory.isValidRequest(true, url)) {

            service.addManagedMessage(ApiClientFactory.buildUrl(url)).E(new ApiCallback() {
                @Override
                public void onSuccess(b_2<String> call, s_2<String> response) {

                    try {
                        // A failing status check skips parsing and goes to the catch below.
                        checkResponseCode(response.b());

                        TicketResponse parsedResponse = ResponseParser.parseCustomResult(response.a());

                        // The itemKey argument is the same response string that was just parsed,
                        // not a separate key field.
                        itemWithKeyCallback.onItemWithKeyLoaded(parsedResponse, response.a());

                    } catch (HappyException e) {
                        itemWithKeyCallback.failureCall(e);
                    }

                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {

                    // The cause in Throwable t is dropped; callers only ever see
                    // ConnectionServiceException.
                    itemWithKeyCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            itemWithKeyCallback.failureCall(new BadRequestException());
        }


    }
}
