package requests;

import android.os.Bundle;
import app.api.PersonalApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the documents of the user's folders.
 */
public class FolderRequester extends BaseRequest {

    public interface Callback extends BaseCallback {
        /**
         * extras is null when the request came through the overload without a bundle.
         */
        void onDocumentsLoaded(ArrayList<DocumentProfile> documents, Bundle extras, String json);
    }

    /**
     * Passes null extras, so the callback must accept a null bundle.
     */
    public static void request(final String url, final Callback callback) {
        request(url, null, callback);
    }

    /**
     * The extras come back unchanged with the documents.
     */
    public static void request(final String url, final Bundle extras, final Callback callback) {
        // The service is created before the address is checked.
        PersonalApi api = ApiClientFactory.getServiceFactory().create(PersonalApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.documents(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        ArrayList<DocumentProfile> result = ResponseParser.parseDocumentProfiles(response.body());
                        // The raw reply handed on is the same body string that was just parsed.
                        callback.onDocumentsLoaded(result, extras, response.body());
                    } catch (HappyException e) {
                        // A failed status check or parse ends here, and onDocumentsLoaded is not
                        // called.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause is dropped; any transport failure becomes a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
