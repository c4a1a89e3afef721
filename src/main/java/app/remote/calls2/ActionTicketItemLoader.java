/*
 * Fetches a form of fields for one action ticket and returns it together with the ticket and
 * required flag the caller passed in. load checks the URL first and, if the URL is rejected,
 * reports BadRequestException before it returns. Otherwise it enqueues an asynchronous call. On
 * success the call checks the status, parses the body with parseFieldsForm and invokes
 * onActionTicketItemLoaded. A transport failure is reported through failureCall as
 * ConnectionServiceException.
 */
package app.remote.calls2;

import app.api.TicketApi;
import app.response.FieldsForm;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ActionTicketItemLoader extends BaseRequest {

    public interface ActionTicketItemCallback extends BaseCallback {
        /**
         * actionTicket and isRequired come straight from load's arguments and are handed back
         * unchanged; nothing in the server response alters them.
         */
        void onActionTicketItemLoaded(FieldsForm itemFieldsForm, ActionTicket itemActionTicket, boolean isRequired);
    }

    /**
     * The service proxy is created before the URL is validated, so it is built even when the
     * request is then rejected.
     */
    public static void load(String url, final ActionTicket actionTicket, final boolean isRequired, final ActionTicketItemCallback actionTicketItemCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getCategoryMoreConfig(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {

                    try {
                        // The status check comes before parsing, so a HappyException it raises
                        // reaches failureCall without the body ever being parsed.
                        checkResponseCode(response.code());

                        FieldsForm parsedResponse = ResponseParser.parseFieldsForm(response.body());

                        actionTicketItemCallback.onActionTicketItemLoaded(parsedResponse, actionTicket, isRequired);

                    } catch (HappyException e) {
                        actionTicketItemCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    actionTicketItemCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            actionTicketItemCallback.failureCall(new BadRequestException());
        }

    }
}
