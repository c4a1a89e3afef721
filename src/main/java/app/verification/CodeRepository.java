/*
 * Sends code-change and resend requests for the stored user session and reports results to the
 * CodeView given to setView. sendCode goes through ChangeStatusCall, answered by onStatusChanged,
 * and resendCode goes through FolderRequester, answered by onSuccess; failures reach failureCall.
 * Every callback checks the view for null. With no session, neither request is sent and no
 * callback follows.
 */
package app.verification;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.prefs.ApiResponse;
import app.remote.calls.ChangeStatusCall;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.requests.FolderRequester;

import strings.StringDecoder;

public class CodeRepository implements CodeRepositoryContract, ChangeStatusCall.ChangeStatusListener, FolderRequester.FolderCallback {

    private final SecureCacheDatabase settings;
    private final Context context;

    private CodeView view;

    public CodeRepository(Context context) {

        this.context = context;
        this.settings = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void onStatusChanged(Bundle bundle) {

        if (view != null) {
            // A code change ends by stopping the loading and hiding the dialog; no success call is
            // made here.
            view.finishLoading();
            view.hideDialog();
        }
    }

    @Override
    public void sendCode(String baseCode, String repeatCode, String newCode) {

        // The session is read from the context on each call rather than kept.
        UserSession session = getSession();

        if (session != null) {

            // An empty first code is replaced by a fixed value, and any other first code goes
            // through AppUtils.encode like the third; the second is placed in the URL unencoded.
            String url = UrlBuilder.buildChangeCodeUrl(
                    session.getToken(),
                    TextUtils.isEmpty(baseCode) ? StringDecoder.decode(-228692073353958L) : AppUtils.encode(baseCode),
                    repeatCode,
                    AppUtils.encode(newCode),
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            );

            if (view != null) {
                // The message is shown before the request is sent.
                view.showMessage(StringUtils.translate(StringDecoder.decode(-228696368321254L)));
            }

            ChangeStatusCall.send(url, null, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {

        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void resendCode() {

        UserSession session = getSession();

        if (session != null) {

            String url = UrlBuilder.buildResendCodeUrl(
                    session.getToken(),
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            );

            if (view != null) {
                view.showMessage(StringUtils.translate(StringDecoder.decode(-228730728059622L)));
            }

            FolderRequester.request(url, this);
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {

        if (view != null) {
            view.finishLoading();
            // A resend ends with the success call.
            view.showSuccess();
        }
    }

    private UserSession getSession() {
        return UserSession.fromContext(context);
    }

    @Override
    public void setView(CodeView view) {
        // Until this is called, every result is dropped.
        this.view = view;
    }
}
