/*
 * Sends the form's request through ApiClient and relays the outcome to the attached FormView.
 * sendRequest builds a route from the session token, the four form values, the device id and the
 * app version, shows a message, then starts the call with this object as its callback. successCall
 * and failureCall each end loading before reporting the save or the error.
 */
package app.form2;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiClient;
import app.response.UserSession;
import app.prefs.ApiResponse;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

public class RequestPresenter implements RequestContract, ApiClient.Callback {

    private final Context context;
    private FormView view;
    private final SecureCacheDatabase preferences;

    public RequestPresenter(Context context) {
        this.context = context;
        preferences = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void sendRequest(String dateStart, String dateEns, String type, String message) {
        UserSession session = getSession();
        // With no stored session nothing is sent and the view hears nothing, not even an error.
        if(session == null) return;
        String route = UrlBuilder.buildPlannedHoursRequest(
            session.getToken(), dateStart, dateEns, type, message,
            DeviceInfo.getDeviceId(context),
            DeviceInfo.getAppVersion(context)
        );
        if(view != null) {
            view.showMessage(StringUtils.getText(StringDecoder.decode(-327368946979558L)));
        }
        ApiClient.request(route, this);
    }

    @Override
    public void failureCall(HappyException exception) {
        // Results arriving while no view is attached are dropped.
        if(view == null) return;

        view.finishLoading();
        view.errorService(exception);
    }

    @Override
    public void successCall(ApiResponse response) {
        if(view == null) return;
        view.finishLoading();
        view.showSaved();
    }

    @Override
    public void attachView(FormView view) {
        this.view = view;
    }

    public UserSession getSession() {
        return UserSession.get(context);
    }
}
