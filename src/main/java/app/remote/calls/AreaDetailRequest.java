package app.remote.calls;

import android.os.Bundle;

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
 * Fetches a CompanyArea through getGroup. All three failure paths use onAreaError and never
 * failureCall.
 */
public class AreaDetailRequest extends BaseRequest {

    public interface AreaDetailCallback extends BaseCallback {
        void onAreaDetailLoaded(CompanyArea area, Bundle bundle) ;
        void onAreaError(HappyException e);
    }

    /**
     * The bundle comes back unchanged with the result so the caller can tell which request it
     * belongs to.
     */
    public static void fetchAreaDetail(String email, final Bundle bundle, final AreaDetailCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().b(ApiService.class);

        // A refused send check calls onAreaError with BadRequestException at once, and nothing is
        // sent.
        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.getGroup(ApiClientFactory.buildUrl(email)).E(
                new ApiCallback() {
                    @Override
                    public void d(b_2<String> call, s_2<String> response) {

                        try {
                            // A HappyException from this check or from parsing goes to onAreaError
                            // instead of the loaded callback.
                            checkResponseCode(response.b());

                            CompanyArea companyArea = ResponseParser.parseCompanyArea(response.a());
                            callback.onAreaDetailLoaded(companyArea, bundle);
                        } catch (HappyException e) {
                            callback.onAreaError(e);
                        }

                    }

                    @Override
                    public void c(b_2<String> call, Throwable t) {
                        // The Throwable is dropped, so callers cannot tell one transport error
                        // from another.
                        callback.onAreaError(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.onAreaError(new BadRequestException());
        }

    }

}
