/*
 * Sends the network requests for the attachment screen: deleting uploaded files, submitting the
 * expense and transferring a file. Each request first reads the user session and builds a URL from
 * the session id, the device id and the app version. When there is no session, the call quietly
 * does nothing. Submit results come back through the RecordCallback methods and are forwarded to
 * the UploadListener set with setListener. File transfers report straight to the UploadTask
 * listener passed into uploadFile.
 */
package attachment.upload;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.prefs.ApiResponse;

import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import app.service.NotifyService;
import app.service.RecordService;

import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

import app.upload.UploadTask;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.view.SessionHolder;

public class AttachmentUploader implements SessionHolder,
        RecordService.RecordCallback
{
    private static final String tag = StringDecoder.decode(-417820958233318L);
    /**
     * uploadFile casts this to Activity, so the uploader must be built with an Activity context.
     */
    private final Context context;
    private UploadListener listener;
    private final SecureCacheDatabase storage;

    public AttachmentUploader(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    // --- CLEANUP ---

    public void removeFiles(DataRemoveFiles data){
        // Fire-and-forget: the request is sent with no callback, and nothing is sent when the
        // session is missing or the list is empty.
        UserSession session = getUserData();
        if(session != null && data.hasData()){
            String url = UrlBuilder.buildRemoveFilesUrl(
                    data, session.getSessionId(),
                    StringDecoder.decode(-417640569606886L),
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            );
            NotifyService.notifyRequest(url, null);
        }
    }

    // --- SUBMIT ---

    public void submitExpense(String categoryId, String type, String file, String categoryExternalId) {
        UserSession session = getUserData();
        if(session != null){
            String url = UrlBuilder.buildSubmitUrl(
                    session.getSessionId(), categoryId, type, file, categoryExternalId,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            );
            // The listener is told that loading started before the request goes out; the submit
            // screen shows this as a toast.
            if(listener != null) listener.startLoading(StringUtils.localize(StringDecoder.decode(-417606209868518L)), false);
            RecordService.requestRecord(url, this);
        }
    }

    // --- FILE TRANSFER ---

    public void uploadFile(Uri fileUri, UploadTask.UploadListener listener) {
        UserSession session = getUserData();
        if(session != null){
            // The upload runs as an UploadTask and reports progress and its result to the given
            // listener, not to this.listener.
            new UploadTask((Activity)this.context, listener,
                    session.getSessionId(),
                    DeviceInfo.getDeviceId(context)
            ).execute(fileUri, StringDecoder.decode(-417567555162854L), null);
        }
    }

    // --- RECORD CALLBACK ---

    @Override
    public void deliverRecord(ApiResponse response) {
        // On success the presenter first cleans up and closes the screen, then stops its loading
        // state.
        if(listener != null){
            listener.onUploaded();
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // On failure the error is shown before the loading state ends.
        if(listener != null){
            listener.errorService(e);
            listener.finishLoading();
        }
    }

    // --- SETTERS/GETTERS ---

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.fromContext(context);
    }
}
