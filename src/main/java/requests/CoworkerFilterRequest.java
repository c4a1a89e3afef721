package requests;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.prefs.ApiResponse;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Searches the coworkers. A reply whose status is not OK goes to onError with that reply; a
 * failed request goes to onFailure.
 */
public class CoworkerFilterRequest extends BaseRequest {

    public interface CoworkerFilterRequestListener extends BaseCallback {
        void onCoworkersLoaded(ArrayList<Coworker> coworkers);

        void onError(ApiResponse response);

        void onFailure(HappyException e);
    }

    public static void execute(final String url, final CoworkerFilterRequestListener callback) {
        if (!ApiClientFactory.isValid(true, url)) {
            callback.onFailure(new BadRequestException());
            return;
        }
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);
        api.getAdvancedCoworkers(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    ApiResponse status = ResponseParser.parseStatusMessage(response.body());
                    if (!status.isStatusOk()) {
                        callback.onError(status);
                        return;
                    }
                    callback.onCoworkersLoaded(ResponseParser.parseCoworkerList(response.body()));
                } catch (HappyException e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(new ConnectionServiceException());
            }
        });
    }
}
