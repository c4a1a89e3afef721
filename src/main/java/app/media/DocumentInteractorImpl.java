/*
 * Sends documents through ItemService and routes the asynchronous answers back to an attached
 * MediaPresenter. sendDocument loads the stored UserSession and builds a download URL from the
 * token, the document ids, the recipient, the message and the device identity. It shows a progress
 * message on the presenter, then hands the URL and a Bundle to ItemService.requestItem with itself
 * as callback. deliverItem or failureCall later ends the presenter's loading state and shows the
 * outcome. setView must run before those callbacks arrive, because a callback that finds no
 * presenter drops its result.
 */
package app.media;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import wall.documentary.DocumentMenuListener;

import app.service.ItemService;

import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.DocumentDialog;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.storage.SecureCacheDatabase;

import app.prefs.ApiResponse;

public class DocumentInteractorImpl implements DocumentInteractor, ItemService.ItemCallback, DocumentMenuListener {
    private final Context context;
    private final SecureCacheDatabase store;

    /**
     * Null until setView is called; every callback null-checks it except onDocumentFilter.
     */
    private MediaPresenter view;

    public DocumentInteractorImpl(Context context) {
        this.context = context;
        this.store = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void setView(MediaPresenter view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.load(context);
    }

    @Override
    public void sendDocument(Document document, String sendTo, String sendMessage, String parent) {
        UserSession user = getUserData();
        // Without a stored session nothing is sent and no progress is shown.
        if (user != null) {
            String url = UrlBuilder.buildDownloadUrl(user.getToken(), document.getId(), parent,document.getExternalId(),sendTo, sendMessage,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));
            // The presenter passes this localized text to the view, which shows it as a progress
            // dialog until finishLoading closes it.
            if (view != null) {
                view.handleFileUrl(StringUtils.localize(StringDecoder.decode(-393979594773222L)));
            }
            // The recipient and the document name go into the Bundle handed to ItemService along
            // with the URL.
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-394013954511590L), sendTo);
            args.putString(StringDecoder.decode(-394039724315366L), document.getName());
            ItemService.requestItem(url, args, this);
        }
    }



    @Override
    public void showDocumentDialog(Document document) {
        // Passes itself as the DocumentMenuListener, so the dialog's filter, details and share
        // choices come back to the methods below; 100 is passed through as is.
        new DocumentDialog(view.getActivity(), document, this, 100).show();
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.finishLoading();
            view.errorService(e);
        }
    }

    @Override
    public void deliverItem(ApiResponse response, Bundle requestArgs) {
        if (view != null) {
            // Loading is closed before the result is shown, so the progress dialog never covers
            // the message.
            view.finishLoading();
            // Both message parts are read from the Bundle that came back with the response, and a
            // missing key yields null.
            String description = requestArgs.getString(StringDecoder.decode(-394078379021030L));
            String message = requestArgs.getString(StringDecoder.decode(-394117033726694L));
            view.showSaveMessage(description, message);
        }
    }

    @Override
    public void onDocumentFilter(String query) {
        view.errorService(new HappyException(query));
    }

    /**
     * Details and share choices from the dialog have no effect here.
     */
    @Override
    public void onDocumentDetails(Document document) {
    }

    @Override
    public void onDocumentShare(Document document) {
    }
}
