/*
 * Fetches one company area for an email through ApiService.getGroup and reports the outcome
 * through AreaDetailCallback. The parsed area comes back with the caller's Bundle, which the
 * anonymous callback captures and returns as the same object. The request is queued only when
 * ApiClientFactory.canSendRequest accepts the email; otherwise onAreaError fires with a
 * BadRequestException before this method returns. Every error path uses onAreaError rather than
 * failureCall: a HappyException from the status check or parsing, a transport failure mapped to
 * ConnectionServiceException, and the rejected precondition.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public class AreaDetailRequest extends BaseRequest {

    /**
     * Failures arrive through its own onAreaError, so an implementer must handle errors there and
     * not in failureCall.
     */
    public interface AreaDetailCallback extends BaseCallback {
        void onAreaDetailLoaded(CompanyArea area, Bundle bundle) ;
        void onAreaError(HappyException e);
    }

    public static void fetchAreaDetail(String email, final Bundle bundle, final AreaDetailCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.getGroup(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            // Runs before parsing, so an error status reaches onAreaError and the
                            // body is never parsed.
                            checkResponseCode(response.code());

                            CompanyArea companyArea = ResponseParser.parseCompanyArea(response.body());
                            callback.onAreaDetailLoaded(companyArea, bundle);
                        } catch (HappyException e) {
                            callback.onAreaError(e);
                        }

                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        callback.onAreaError(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.onAreaError(new BadRequestException());
        }

    }

}
