/*
 * Fetches cost-center settings for the expense screen and passes the outcome to an attached
 * LoadingView. sendRequest reads the stored UserSession and builds a URL from it, the device id
 * and the app version. It then shows a translated message and hands itself to SettingsFetcher as
 * the callback. onSettings or failureCall forward the result to the view.
 */
package app.expenses2;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CostCenterResponse;
import app.response.UserSession;
import app.network.SettingsFetcher;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;
import awards.view.LoadingView;
import strings.StringDecoder;

public class ExpenseCategoriesLoader implements SettingsFetcher.SettingsCallback {

    private final Context context;
    private final SecureCacheDatabase preferences;
    /**
     * Optional; every use is null-checked, so without setView requests still run but their results
     * are dropped.
     */
    private LoadingView view;

    public ExpenseCategoriesLoader(Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(context);
    }

    public UserSession readStoredData() {
        return UserSession.load(context);
    }

    public void sendRequest() {
        UserSession userSession = readStoredData();
        // With no stored session there is nothing to build a URL from, so nothing is shown or
        // sent.
        if (userSession == null) {
            return;
        }

        // The value from getImage is what buildUrl receives as its host.
        String host = userSession.getImage();
        String deviceId = DeviceInfo.getDeviceId(context);
        String appVersion = DeviceInfo.getAppVersion(context);
        String url = UrlBuilder.buildUrl(host, deviceId, appVersion);
        if (view != null) {
            view.showMessage(StringUtils.translate(StringDecoder.decode(-321197078975206L)));
        }
        SettingsFetcher.request(url, this);
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.finishLoading();
            view.errorService(error);
        }
    }

    @Override
    public void onSettings(CostCenterResponse costCenterResponse) {
        if (view != null) {
            view.showData(costCenterResponse);
            view.finishLoading();
        }
    }

    public void setView(LoadingView view) {
        this.view = view;
    }
}
