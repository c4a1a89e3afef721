/*
 * Requests a company area for an email through ApiService.addGroup and hands the parsed
 * CompanyArea to CompanyAreaCallback. When ApiClientFactory.canSendRequest rejects the email,
 * nothing is queued and failureCall receives a BadRequestException before this method returns.
 * Once the reply arrives, the status is checked before the body is parsed. A HappyException from
 * either step goes to failureCall, and a transport failure becomes a ConnectionServiceException.
 */
package app.remote.calls;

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

public class CompanyAreaRequest extends BaseRequest {

    public interface CompanyAreaCallback extends BaseCallback {
        void onCompanyAreaLoaded(CompanyArea companyArea);
    }

    public static void fetchCompanyArea(String email, final CompanyAreaCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            // Retrofit's enqueue is asynchronous, so this method returns before
            // onCompanyAreaLoaded or failureCall runs for a queued request.
            apiService.addGroup(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            checkResponseCode(response.code());

                            CompanyArea companyArea = ResponseParser.parseCompanyArea(response.body());
                            callback.onCompanyAreaLoaded(companyArea);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
