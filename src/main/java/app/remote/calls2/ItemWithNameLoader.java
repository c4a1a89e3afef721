/*
 * Adds a ticket message through addTicketMessage and returns the parsed ticket together with the
 * raw response text. load checks the URL first; a rejected URL reports BadRequestException through
 * failureCall without making a call. Otherwise the call is enqueued, and on completion the status
 * check and parseCustomResult either lead to onItemWithNameLoaded or report their HappyException.
 * A call that cannot complete gives ConnectionServiceException.
 */
package app.remote.calls2;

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

public class ItemWithNameLoader extends BaseRequest {

    public interface ItemWithNameCallback extends BaseCallback{
        /**
         * itemName receives the unparsed response body, not a name derived from the request.
         */
        void onItemWithNameLoaded(TicketResponse ticketResponse, String itemName);
    }

    public static void load(String url, final ItemWithNameCallback itemWithNameCallback){

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if(ApiClientFactory.isValidRequest(true,url)){

            service.addTicketMessage(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback(){
                @Override
                public void onSuccess(Call<String> call, Response<String> response){

                    try{
                        // The status check comes first, so a rejected status is reported through
                        // failureCall without any parsing.
                        checkResponseCode(response.code());

                        TicketResponse parsedResponse = ResponseParser.parseCustomResult(response.body());

                        itemWithNameCallback.onItemWithNameLoaded(parsedResponse,response.body());

                    } catch (HappyException e){
                        itemWithNameCallback.failureCall(e);
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t){

                    itemWithNameCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else{
            itemWithNameCallback.failureCall(new BadRequestException());
        }

    }
}
