/*
 * Fetches listGroups for the session, parses it into CompanyAreaGroups and delivers it to a
 * FetchItemListener. The showErrors flag lets a caller run the request silently. It suppresses the
 * error callbacks raised after the request was queued, but not the BadRequestException for a
 * failed login check.
 */
package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.CompanyAreaGroups;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

public class FetchItemCall extends BaseRequest {

    public interface FetchItemListener extends BaseCallback {
        void onItemLoaded(CompanyAreaGroups record);
    }

    /**
     * showErrors is captured by the callback. For example, with showErrors false and a reply whose
     * status check throws, the listener hears nothing at all, neither onItemLoaded nor
     * failureCall.
     */
    public static void send(String session, final boolean showErrors, final FetchItemListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, session)) {
            api.listGroups(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                CompanyAreaGroups record = ResponseParser.parseCompanyAreaGroups(response.body());
                                listener.onItemLoaded(record);
                            } catch (HappyException HE) {
                                if (showErrors) {
                                    listener.failureCall(HE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            if (showErrors) {
                                listener.failureCall(new ConnectionServiceException());
                            }
                        }
                    });
        } else {
            // This branch ignores showErrors, so even a silent caller is told synchronously when
            // the session fails the check.
            listener.failureCall(new BadRequestException());
        }
    }
}
