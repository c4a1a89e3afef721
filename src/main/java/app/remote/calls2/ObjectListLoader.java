package app.remote.calls2;

import app.api.TicketApi;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiCallback;
import network.ApiClientFactory;
import request.BaseCallback;
import request.BaseRequest;
import java.util.ArrayList;
import vs.b_2;
import vs.s_2;

/**
 * Loads a list that is delivered as plain Objects, so callers must cast the elements themselves.
 */
public class ObjectListLoader extends BaseRequest {

    public interface ObjectListCallback extends BaseCallback {
        void onObjectsLoaded(ArrayList<Object> itemObject);
    }

    public static void load(String url, final ObjectListCallback objectListCallback) {

        TicketApi service = ApiClientFactory.getClient().b(TicketApi.class);

        // If the URL is rejected, the callback fails at once with BadRequestException and no
        // request is sent.
        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getComparativeGroups(ApiClientFactory.buildUrl(url)).E(new ApiCallback() {
                @Override
                public void onSuccess(b_2<String> call, s_2<String> response) {

                    try {
                        // Checked before parsing so error bodies are never read as a list.
                        checkResponseCode(response.b());

                        // The list comes from parseCompanyAreaList, even though the endpoint is
                        // getComparativeGroups.
                        ArrayList<Object> parsedResponse = ResponseParser.parseCompanyAreaList(response.a());

                        objectListCallback.onObjectsLoaded(parsedResponse);

                    } catch (HappyException e) {
                        objectListCallback.failureCall(e);
                    }

                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {

                    // Transport errors become ConnectionServiceException and the Throwable is
                    // dropped.
                    objectListCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            objectListCallback.failureCall(new BadRequestException());
        }


    }
}
