/*
 * Loads comparative groups through getComparativeGroups and delivers them as the list returned by
 * parseCompanyAreaList. An invalid URL is reported synchronously as BadRequestException through
 * failureCall. Otherwise the call is enqueued, and its completion either hands the parsed list to
 * onObjectsLoaded or reports failureCall. The failure carries the status or parse HappyException,
 * or ConnectionServiceException for a failed call.
 */
package app.remote.calls2;

import app.api.TicketApi;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

public class ObjectListLoader extends BaseRequest {

    public interface ObjectListCallback extends BaseCallback {
        /**
         * The list is typed as Object, so receivers must check or cast each element to the type
         * parseCompanyAreaList actually puts in it.
         */
        void onObjectsLoaded(ArrayList<Object> itemObject);
    }

    public static void load(String url, final ObjectListCallback objectListCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getComparativeGroups(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {

                    try {
                        // parseCompanyAreaList runs only when this status check passes.
                        checkResponseCode(response.code());

                        ArrayList<Object> parsedResponse = ResponseParser.parseCompanyAreaList(response.body());

                        objectListCallback.onObjectsLoaded(parsedResponse);

                    } catch (HappyException e) {
                        objectListCallback.failureCall(e);
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    objectListCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            objectListCallback.failureCall(new BadRequestException());
        }


    }
}
