package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.MaintenanceApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.ModeInfo;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reads the service's maintenance mode, sent before anything else when the app starts.
 */
public class FetchModeRequest extends BaseRequest {

    /**
     * Unlike the other requests, this one takes no address and no bundle.
     */
    public interface FetchModeCallback extends BaseCallback {
        void onModeLoaded(ModeInfo mode);

        void onModeError(HappyException e);
    }

    public static void run(final FetchModeCallback callback) {
        // It uses the maintenance factory, not the service factory the other requests use.
        MaintenanceApi api = ApiClientFactory.getMaintenanceFactory().create(MaintenanceApi.class);
        api.maintenance().enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // A bad status reaches onModeError and the body is not read.
                try {
                    checkStatus(response.code());
                    callback.onModeLoaded(ResponseParser.parseModeInfo(response.body()));
                } catch (HappyException e) {
                    callback.onModeError(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Every transport failure becomes a ConnectionServiceException, and the Throwable
                // is dropped.
                callback.onModeError(new ConnectionServiceException());
            }
        });
    }
}
