/*
 * Does the network work behind group creation and reports results to the attached
 * GroupPresenterView. Image uploads run through UploadTask with this object as listener, and group
 * creation through CompanyAreaRequest with this object as callback. File removal is sent through
 * NotifyService with no result handler. Each call starts only when a UserSession can be read. Each
 * callback does nothing while no view is attached, so attachView must come before results arrive.
 */
package app.group.create;

import android.app.Activity;
import android.net.Uri;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.response.UserSession;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.storage.SecureCacheDatabase;

import app.upload.UploadTask;

import app.remote.calls.CompanyAreaRequest;
import app.remote.calls.CompanyAreaRequest.CompanyAreaCallback;

import app.service.NotifyService;

import events.UploadEvent;

public class GroupInteractorImpl implements GroupInteractor, CompanyAreaCallback, UploadTask.UploadListener {

    private GroupPresenterView view;
    private final Activity activity;
    private final SecureCacheDatabase dataStore;

    public GroupInteractorImpl(Activity activity) {
        this.activity = activity;
        this.dataStore = SecureCacheDatabase.getInstance(activity);
    }

    @Override
    public void attachView(GroupPresenterView view) {
        this.view = view;
    }

    //Callback with the area of the created group
    @Override
    public void onCompanyAreaLoaded(CompanyArea companyArea) {
        // The loading indicator is finished even when the area is null; only showArea is skipped.
        if (view != null) {
            if (companyArea != null) {
                view.showArea(companyArea);
            }
            view.finishLoading();
        }
    }

    @Override
    public void onUploadFinished(UploadEvent event) {
        if (view != null) {
            // Missing upload data or an empty name is reported to the view as a
            // ServiceBadResponseException with a localized message.
            if (event.getData() != null && event.getData().getName().length() != 0) {
                view.onImageSelected(event.getData().getId(), event.getData().getName());
            } else {
                ServiceBadResponseException exception = new ServiceBadResponseException(
                        StringUtils.localize(StringDecoder.decode(-244609222152934L)));
                view.errorService(exception);
            }
        }
    }

    @Override
    public void onUploadProgress(long uploaded) {
    }


    //--- Service calls
    @Override
    public void uploadImage(Uri uri) {
        // Without a session nothing is uploaded and no callback follows.
        UserSession userData = getUserData();
        if (userData != null) {
            final UploadTask.UploadListener listener = this;
            String clientId = userData.getClientId();
            String deviceClient = DeviceInfo.getDeviceClient(activity);
            new UploadTask(activity, listener,
                    clientId, deviceClient)
                    .execute(uri, StringDecoder.decode(-244506142937830L), StringDecoder.decode(-244531912741606L));
        }
    }

    @Override
    public void createGroup(String name, String desc, ArrayList<String> coworkers,
                            boolean isPrivate, String imageId) {
        UserSession userData = getUserData();
        if (userData != null) {
            final String url = UrlBuilder.createGroupUrl(
                    userData.getClientId(), isPrivate, 0, name,
                    imageId, desc, coworkers, DeviceInfo.getDeviceClient(activity),
                    DeviceInfo.getDeviceParams(activity)
            );
            if (view != null) {
                // The message is shown before the request is sent; the outcome arrives later in
                // onCompanyAreaLoaded or failureCall.
                view.showMessage(StringUtils.localize(StringDecoder.decode(-244467488232166L)));
            }

            final CompanyAreaCallback callback = this;
            CompanyAreaRequest.fetchCompanyArea(url, callback);
        }
    }

    @Override
    public void removeFiles(DataRemoveFiles body) {
        // An empty body sends no request. The null second argument passes no result handler.
        if (body.hasData()) {
            UserSession userData = getUserData();
            if (userData != null) {
                String url = UrlBuilder.removeFilesUrl(body
                        , userData.getClientId(), StringDecoder.decode(-244570567447270L),
                        DeviceInfo.getDeviceClient(activity), DeviceInfo.getDeviceParams(activity));
                NotifyService.notifyRequest(url, null);
            }
        }
    }

    //Callback from the service calls
    @Override
    public void failureCall(HappyException exception) {
        // Loading is finished before the error is shown, so the error is shown once loading has
        // ended.
        if (view != null) {
            view.finishLoading();
            view.errorService(exception);
        }
    }

    //Utils
    @Override
    public UserSession getUserData() {
        // Read from the activity on each call rather than cached here; callers treat null as no
        // session.
        return UserSession.fromContext(activity);
    }

}
