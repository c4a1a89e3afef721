package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import vs.b_2;
import vs.s_2;

/**
 * Fetches one CompanyArea through the addGroup endpoint, and errors go to failureCall.
 */
public class CompanyAreaRequest extends BaseRequest {

    public interface CompanyAreaCallback extends BaseCallback {
        void onCompanyAreaLoaded(CompanyArea companyArea);
    }

    public static void fetchCompanyArea(String email, final CompanyAreaCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().b(ApiService.class);

        // A refused send check reports BadRequestException immediately and makes no network call.
        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.addGroup(ApiClientFactory.buildUrl(email)).E(
                new ApiCallback() {
                    @Override
                    public void d(b_2<String> call, s_2<String> response) {

                        try {
                            // Parsing runs only after this check passes, and a HappyException from
                            // either step skips onCompanyAreaLoaded.
                            checkResponseCode(response.b());

                            CompanyArea companyArea = ResponseParser.parseCompanyArea(response.a());
                            // Only the parsed area is delivered, and the raw body is not kept.
                            callback.onCompanyAreaLoaded(companyArea);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void c(b_2<String> call, Throwable t) {
                        // Every transport error is reported the same way, as
                        // ConnectionServiceException, without its cause.
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
