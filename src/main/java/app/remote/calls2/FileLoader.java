/*
 * Downloads a ticket document as raw bytes and hands them back with the caller's Bundle. The URL
 * is checked first, and a rejected URL gives BadRequestException before load returns. When a
 * response arrives, the status is checked, the whole body is read into a byte array and
 * onFileLoaded is called. A HappyException is sorted by type: authorization and not-assigned
 * errors have their own callbacks, and the rest go to failureCall. A failed body read becomes
 * ServiceBadResponseException, and a failed call becomes ConnectionServiceException.
 */
package app.remote.calls2;

import android.os.Bundle;
import app.api.TicketApi;
import app.util.StringUtils;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.NotAssignedException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import okhttp3.ResponseBody;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.io.IOException;
import strings.StringDecoder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads raw bytes, so it uses a plain Callback callback over ResponseBody instead of the string-based
 * ApiCallback.
 */
public class FileLoader extends BaseRequest {

    public interface FileCallback extends BaseCallback {
        /**
         * fileBytes is null when the response carries no body; bundle is the one given to load.
         */
        void onFileLoaded(byte[] fileBytes, final Bundle bundle);

        void onNotAssigned(HappyException e);

        /**
         * This is the only error callback that also receives the Bundle passed to load.
         */
        void onAuthorizationError(final Bundle bundle, HappyException e);
    }

    public static void load(String url, final Bundle bundle, final FileCallback fileCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.getTicketDocument(ApiClientFactory.buildUrl(url)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        checkResponseCode(response.code());

                        // parsedResponse stays null when response.body() is null, and onFileLoaded
                        // is still called with that null.
                        byte[] parsedResponse = null;

                        if (response.body() != null) {
                            // bytes() reads the entire body into memory, and it is where the
                            // IOException handled below can arise.
                            parsedResponse = response.body().bytes();
                        }

                        fileCallback.onFileLoaded(parsedResponse, bundle);

                    } catch (HappyException e) {

                        // The types are tested in this order, so an exception that is an instance
                        // of both AuthorizationException and NotAssignedException goes only to
                        // onAuthorizationError.
                        if (e instanceof AuthorizationException) {
                            fileCallback.onAuthorizationError(bundle, e);

                        } else if (e instanceof NotAssignedException) {
                            fileCallback.onNotAssigned(e);

                        } else {
                            fileCallback.failureCall(e);
                        }

                        // Reading the response body bytes failed
                    } catch (IOException e) {
                        // The read failure is wrapped in a ServiceBadResponseException that
                        // carries a localized message, so it reaches the caller through the same
                        // failureCall path as the other errors.
                        ServiceBadResponseException exception = new ServiceBadResponseException(StringUtils.localize(StringDecoder.decode(-129607177835238L)));
                        fileCallback.failureCall(exception);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    fileCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            fileCallback.failureCall(new BadRequestException());
        }


    }
}
