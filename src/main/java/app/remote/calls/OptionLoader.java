/*
 * Posts the parameters to ApiService.addWallSettings and parses the reply into a
 * GroupContentHomeList. The callback receives both the parsed list and the unparsed response text,
 * so a caller can keep or re-read the original JSON. Invalid parameters fail fast with a
 * BadRequestException, and transport failures surface as ConnectionServiceException.
 */
package app.remote.calls;

import okhttp3.RequestBody;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.response.GroupContentHomeList;
import app.util.ResponseParser;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Response;

public class OptionLoader extends BaseRequest {

    public interface OptionCallback extends BaseCallback {
        /**
         * rawJson is the same string the list was parsed from.
         */
        void onOptions(GroupContentHomeList list, String rawJson);
    }

    public static void load(String params, final OptionCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        boolean isValidParmas = ApiClientFactory.isValid(true, params);
        // Nothing is sent when validation fails; the callback is told synchronously.
        if (isValidParmas) {
            RequestBody body = ApiClientFactory.buildParams(params);
            Call<String> call = apiService.addWallSettings(body);
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        BaseRequest.checkStatus(response.code());
                        GroupContentHomeList data = ResponseParser.parseGroupContentHome(response.body());
                        // response.body() is read twice, once for parsing and once to pass through
                        // unchanged.
                        callback.onOptions(data, response.body());
                    } catch (HappyException exc) {
                        // Reached when the status is rejected or the parser throws; onOptions is
                        // not called in either case.
                        callback.failureCall(exc);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            BadRequestException exc = new BadRequestException();
            callback.failureCall(exc);
        }
    }
}
