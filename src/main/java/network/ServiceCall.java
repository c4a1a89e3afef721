package network;

import android.os.Bundle;
import app.api.EventApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the location events and hands them back with the caller's bundle and the raw reply.
 */
public class ServiceCall extends BaseRequest {

    /**
     * json is the body string the parser read, unchanged; extras is the bundle given to execute,
     * handed back as is.
     */
    public interface Callback extends BaseCallback {
        void onLocationsResponse(ArrayList<LocationEvent> locations, Bundle extras, String json);
    }

    /**
     * Reports to onLocationsResponse or failureCall; the callback must not be null, because an
     * invalid url is reported through it too.
     */
    public static void execute(final String url, final Bundle extras, final Callback callback) {
        EventApi api = ApiClientFactory.getServiceFactory().create(EventApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.eventLocations(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        ArrayList<LocationEvent> result = ResponseParser.parseLocationEvents(response.body());
                        callback.onLocationsResponse(result, extras, response.body());
                    } catch (HappyException e) {
                        // A HappyException thrown in this block reaches the caller unwrapped;
                        // other exceptions are not caught here.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped: every transport failure becomes a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
