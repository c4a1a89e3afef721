/*
 * Loads a list of ProfileFrame objects by posting the parameter string to
 * ApiService.getProfileFrames. load validates the parameters, builds the request body and enqueues
 * the call. On a response it checks the HTTP status before parsing the body with
 * ResponseParser.parseProfileFrameList. Results reach one ProfileFrameCallback: onProfileFrames
 * with the parsed list, or failureCall with a BadRequestException, HappyException or
 * ConnectionServiceException.
 */
package app.remote.calls;

import okhttp3.RequestBody;
import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.util.ResponseParser;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.util.ArrayList;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Response;

public class ProfileFrameLoader extends BaseRequest {

    public interface ProfileFrameCallback extends BaseCallback {
        /**
         * The list is whatever parseProfileFrameList returns; this class adds no filtering or
         * sorting.
         */
        void onProfileFrames(ArrayList<ProfileFrame> frames);
    }

    public static void load(String params, final ProfileFrameCallback callback) {

        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        boolean isValidParmas = ApiClientFactory.isValid(true, params);

        if (isValidParmas) {
            RequestBody body = ApiClientFactory.buildParams(params);
            Call<String> call = apiService.getProfileFrames(body);
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A rejected status throws before the body is parsed, which skips
                        // onProfileFrames.
                        BaseRequest.checkStatus(response.code());
                        ArrayList<ProfileFrame> profileFrames = ResponseParser.parseProfileFrameList(response.body());
                        callback.onProfileFrames(profileFrames);
                    } catch (HappyException exc) {
                        callback.failureCall(exc);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable t is not forwarded, so all transport errors look the same to
                    // the caller.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            BadRequestException exc = new BadRequestException();
            callback.failureCall(exc);
        }

    }
}
