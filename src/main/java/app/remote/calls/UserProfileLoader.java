/*
 * Loads a user profile from ApiService.getProfile and delivers it to one of two callback shapes.
 * loadWith stores a link action and options in static fields, then calls load. load copies them
 * into locals and clears the fields before any network work, so the pair travels with that
 * request's closure. On success, an ItemWithListenerCallback gets the profile with that pair; any
 * other callback is cast to ItemCallback and gets the profile with the raw JSON.
 */
package app.remote.calls;

import okhttp3.RequestBody;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.links.LinkCallback;
import app.response.UserProfile;
import app.util.ResponseParser;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.links.LinkActionHandler;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Response;

public class UserProfileLoader extends BaseRequest {

    public interface ItemCallback extends BaseCallback {
        void onItem(UserProfile result, String rawJson);
    }

    public interface ItemWithListenerCallback extends BaseCallback {
        void onItemWithListener(UserProfile result, LinkActionHandler.Action listener, LinkCallback options);
    }

    // Handed back to an ItemWithListenerCallback once the profile has loaded
    private static LinkActionHandler.Action listener;
    /**
     * Set only by loadWith and consumed by the next load call.
     */
    private static LinkCallback options;

    /**
     * The fields must be assigned before load runs, because load reads them and then clears them.
     */
    public static void loadWith(String params, LinkActionHandler.Action innerListener, LinkCallback options, final ItemWithListenerCallback innerCallback) {
        UserProfileLoader.listener = innerListener;
        UserProfileLoader.options = options;
        load(params, innerCallback);
    }

    /**
     * A plain load call with no preceding loadWith sees null for both fields, so an
     * ItemWithListenerCallback would receive a null listener and null options.
     */
    public static void load(String params, final BaseCallback callback) {
        final LinkActionHandler.Action requestListener = listener;
        final LinkCallback requestOptions = options;
        // Clearing the fields here keeps the values from carrying over into a later load call that
        // did not go through loadWith.
        listener = null;
        options = null;
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        boolean isValidParmas = ApiClientFactory.isValid(true, params);

        if (isValidParmas) {
            RequestBody body = ApiClientFactory.buildParams(params);
            Call<String> call = apiService.getProfile(body);
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        BaseRequest.checkStatus(response.code());
                        UserProfile result = ResponseParser.parseUserProfile(response.body());

                        if (callback instanceof ItemWithListenerCallback) {
                            ((ItemWithListenerCallback) callback).onItemWithListener(result, requestListener, requestOptions);
                        }
                        else {
                            ((ItemCallback) callback).onItem(result, response.body());
                        }

                    } catch (HappyException exc) {
                        callback.failureCall(exc);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            BadRequestException exc = new BadRequestException();
            callback.failureCall(exc);
        }
    }
}
