/*
 * Posts the parameter string to ApiService.updateGroup and turns the JSON reply into a CompanyArea
 * via ResponseParser. Validation happens before any network work. The request then runs through
 * Retrofit's enqueue, so the result reaches the CompanyAreaCallback later, either as onCompanyArea
 * or as failureCall.
 */
package app.remote.calls;

import okhttp3.RequestBody;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.util.ResponseParser;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Response;

public class CompanyAreaLoader extends BaseRequest {

    public interface CompanyAreaCallback extends BaseCallback {
        void onCompanyArea(CompanyArea area);
    }

    public static void load(String params, final CompanyAreaCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        boolean isValidParams = ApiClientFactory.isValid(true, params);
        // Invalid parameters short-circuit to a BadRequestException delivered synchronously, and
        // no call is created.
        if (isValidParams) {
            RequestBody body = ApiClientFactory.buildParams(params);
            Call<String> call = apiService.updateGroup(body);
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing, so an error response body is never
                        // handed to parseCompanyArea.
                        BaseRequest.checkStatus(response.code());
                        CompanyArea area = ResponseParser.parseCompanyArea(response.body());
                        callback.onCompanyArea(area);
                    } catch (HappyException exc) {
                        callback.failureCall(exc);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any network-level failure is reported as a fresh ConnectionServiceException
                    // without the original cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            BadRequestException exc = new BadRequestException();
            callback.failureCall(exc);
        }
    }
}
