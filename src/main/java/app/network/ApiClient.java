package app.network;

import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.api.UrlApi;
import app.api.WikiApi;
import app.api.WorkingHoursApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiClientFactory;
import app.prefs.ApiResponse;
import app.response.WikiListResponse;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Small requests that do not have a request class of their own: an authorized GET mapped into
 * a given class, the wiki categories, and the planned-hours request.
 */
public class ApiClient extends BaseRequest {

    /** The result of {@link #request(String, String, Class, ApiCallback)}. */
    public interface ApiCallback extends BaseCallback {
        /**
         * The result is the object Gson built, typed as Object; cast it to the class that was
         * passed in.
         */
        void onSuccess(Object result);
    }

    /**
     * The result of {@link #execute} (onCategoriesLoaded) or of {@link #request(String, Callback)}
     * (successCall); a screen overrides the one for the request it sends.
     */
    public interface Callback extends BaseCallback {
        /**
         * Empty defaults let a screen override only the result of the request it sends; a result
         * it does not override is dropped.
         */
        default void onCategoriesLoaded(WikiListResponse categories, Bundle extras, String json) {
        }

        default void successCall(ApiResponse response) {
        }
    }

    /**
     * GETs the address with the given Authorization value and maps the JSON reply into the class.
     */
    public static <T> void request(final String url, final String authorization, final Class<T> resultClass,
                                   final ApiCallback callback) {
        // An invalid address is reported before any service is created.
        if (!ApiClientFactory.isValid(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        UrlApi api = ApiClientFactory.getServiceFactory().create(UrlApi.class);
        // Unlike the other requests here, the address is sent as given, without buildUrl, together
        // with the caller's Authorization value.
        api.fetchUrl(url, authorization).enqueue(new app.net2.ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    // A null body gives a null result here rather than an error.
                    T result = new Gson().fromJson(response.body(), resultClass);
                    callback.onSuccess(result);
                } catch (HappyException e) {
                    callback.failureCall(e);
                } catch (RuntimeException e) {
                    callback.failureCall(new ServiceBadResponseException(String.valueOf(e.getMessage())));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

    /** Loads the wiki categories; the caller's bundle comes back with them and the raw reply. */
    public static void execute(final String url, final Bundle extras, final Callback callback) {
        if (!ApiClientFactory.isValid(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        WikiApi api = ApiClientFactory.getServiceFactory().create(WikiApi.class);
        api.getWikiIndex(ApiClientFactory.buildUrl(url)).enqueue(new app.net2.ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    WikiListResponse result = ResponseParser.parseWikiList(response.body());
                    // The bundle comes back untouched, and the raw body is passed along with the
                    // parsed list.
                    callback.onCategoriesLoaded(result, extras, response.body());
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

    /** Sends the planned-hours request and hands back the server's status reply. */
    public static void request(final String url, final Callback callback) {
        if (!ApiClientFactory.isValid(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        WorkingHoursApi api = ApiClientFactory.getServiceFactory().create(WorkingHoursApi.class);
        api.addPlannedIntervals(ApiClientFactory.buildUrl(url)).enqueue(new app.net2.ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    // Only the status reply is parsed, and it goes to successCall, so a screen
                    // must override that method to see it.
                    callback.successCall(ResponseParser.parseStatusMessage(response.body()));
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
