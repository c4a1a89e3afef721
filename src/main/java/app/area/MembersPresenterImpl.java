/*
 * Sends remove and update requests for an area member to URLs built from the current session and
 * reports the outcome to an attached MembersView. attachView should come before any request; every
 * view call is skipped while no view is attached, though requests still go out. A successful
 * delete refreshes the view, a confirmed update hands back the coworker from the result bundle,
 * and a failure reports the error. Each of these outcomes ends the loading state.
 */
package app.area;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.remote.calls.ConfirmActionRequest;
import app.remote.calls.ItemDeleter;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;
import strings.StringDecoder;

class MembersPresenterImpl implements MembersPresenter, ItemDeleter.DeleteCallback, ConfirmActionRequest.ConfirmActionCallback {

    private final Context context;

    private final SecureCacheDatabase preferences;
    private MembersView view;
    private static final String logTag = StringDecoder.decode(-326393989403366L);

    public MembersPresenterImpl(final Context context) {
        this.context = context;
        preferences = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(MembersView view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.get(context);
    }

    /**
     * Does nothing without a session. Otherwise it shows a non-blocking loading message and sends
     * the delete, whose outcome arrives in onDeleted or failureCall.
     */
    @Override
    public void removeCoworker(String areaId, String coworkerId) {
        UserSession session = getUserData();

        if (session != null) {
            final String url = UrlBuilder.buildDeleteUrl(session.getBaseUrl(), areaId, coworkerId, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.startLoading(StringUtils.localize(StringDecoder.decode(-326320974959334L)), false);
            }
            ItemDeleter.deleteItem(url, this);
        }
    }

    @Override
    public void onDeleted() {
        if (view != null) {
            view.onRefreshed();
            view.finishLoading();
        }
    }

    @Override
    public void onConfirmed(Bundle results) {

        if (view != null) {
            view.onCoworkerUpdated((Coworker) results.getSerializable(StringDecoder.decode(-326355334697702L)));
            view.finishLoading();
        }

    }

    @Override
    public void updateCoworker(String areaId, String coworkerId, Coworker coworker) {

        UserSession session = getUserData();

        if (session != null) {

            String url = UrlBuilder.buildConfirmUrl(session.getBaseUrl(), areaId, coworkerId, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.startLoading(StringUtils.localize(StringDecoder.decode(-326247960515302L)), false);
            }

            Bundle extras = new Bundle();
            extras.putSerializable(StringDecoder.decode(-326282320253670L), coworker);

            ConfirmActionRequest.run(url, extras, this);

        }
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }
}
