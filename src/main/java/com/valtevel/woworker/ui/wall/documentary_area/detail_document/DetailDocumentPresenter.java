/*
 * Turns document actions into remote requests and feeds the results back to a DocumentView. Each
 * request method reads the session with UserSession.from and does nothing when it is null.
 * Otherwise it builds a URL with UrlBuilder from the token, ids, device language and app version.
 * It shows a loading message when a view is attached and calls a service with this object as the
 * callback. The class implements every service's callback interface, so replies come back here and
 * are forwarded to the view, usually followed by finishLoading. Every use of the view checks it
 * for null, because it is unset until attachView.
 */
package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.response.UserSession;

import document.viewer.DocumentActions;
import wall.documentary.DocumentMenuListener;
import document.viewer.DocumentView;

import app.service.SilentService;
import app.service.ObjectService;
import app.service.ItemService;
import app.service.DocumentService;

import app.util.StringUtils;
import app.util.UrlBuilder;
import app.util.DocumentDialog;
import app.util.DeviceInfo;

import app.remote.calls.ItemWithBundleLoader;
import app.remote.calls.LoadAttachment;

import app.storage.SecureCacheDatabase;
import app.prefs.ApiResponse;
import strings.StringDecoder;

class DetailDocumentPresenter implements DocumentActions, DocumentMenuListener, SilentService.SilentCallback, ObjectService.ObjectCallback, ItemService.ItemCallback, DocumentService.DocumentCallback, ItemWithBundleLoader.ItemWithBundleCallback, LoadAttachment.AttachmentCallback {

    private final Context context;
    /**
     * Shared instance fetched once in the constructor with SecureCacheDatabase.getInstance.
     */
    private final SecureCacheDatabase database;
    /**
     * Null until attachView and never reset here, so requests started earlier still run but report
     * nothing.
     */
    private DocumentView mView;

    public DetailDocumentPresenter(Context context) {
        this.context = context;
        database = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(DocumentView view) {
        mView = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.from(context);
    }

    /**
     * The URL adds a decoded constant to the slave id and message id. The request goes through
     * ItemWithBundleLoader with no bundle, and its reply arrives at onItemWithBundleLoaded.
     */
    @Override
    public void showProgress(String idSlave, int idMessage) {
        UserSession myUser = getUserData();
        if (myUser != null) {
            String url = UrlBuilder.getProgressUrl(
                    myUser.getToken(), idSlave, idMessage, StringDecoder.decode(-419783758287590L),
                    DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context));

            if (mView != null) {
                mView.startLoading(StringUtils.translate(StringDecoder.decode(-419788053254886L)), false);
            }
            ItemWithBundleLoader.loadItemWithBundle(url, null, this);
        }
    }

    /**
     * Opens a DocumentDialog with this object as its listener and the given index. Nothing happens
     * without a view, because the dialog needs its activity.
     */
    @Override
    public void updateDocument(Document document, int idx) {
        if (mView != null) {
            new DocumentDialog(mView.getActivity(), document, this, idx).show();
        }
    }

    @Override
    public void onDocumentShare(Document document) {
        if (mView != null) {
            mView.refreshAfterChange();
        }
    }

    /**
     * Shows the delivered document and ends the loading state started by the request.
     */
    @Override
    public void deliverDocument(Document document) {
        if (mView != null) {
            mView.showDocument(document);
            mView.finishLoading();
        }
    }

    /**
     * Requests a page through LoadAttachment with no extras. The reply arrives at
     * onAttachmentLoaded.
     */
    @Override
    public void openPage(String idSlave, int idMessage) {
        UserSession myUser = getUserData();

        if (myUser != null) {
            String url = UrlBuilder.getPageUrl(
                    myUser.getToken(), idSlave, idMessage,
                    DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context)
            );
            if (mView != null) {
                mView.startLoading(StringUtils.translate(StringDecoder.decode(-419818118025958L)), false);
            }
            LoadAttachment.request(url, null, this);
        }
    }

    /**
     * Reads one string from the returned bundle under a decoded key and shows it as the title. An
     * absent key gives null from getString.
     */
    @Override
    public void deliverItem(ApiResponse response, Bundle bundle) {
        if (mView != null) {
            final String message = bundle.getString(StringDecoder.decode(-419989916717798L));
            mView.setDocumentTitle(message);
            mView.finishLoading();
        }
    }

    /**
     * Fetches a single document by id through DocumentService. Its reply comes back through this
     * class's DocumentService callback.
     */
    @Override
    public void showToast(String idSlave) {
        UserSession myUser = getUserData();

        if (myUser != null) {
            String url = UrlBuilder.getDocumentUrl(
                    myUser.getToken(), idSlave,
                    DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context));

            if (mView != null) {
                mView.startLoading(StringUtils.translate(StringDecoder.decode(-419856772731622L)), false);
            }
            DocumentService.requestDocument(url, this);
        }
    }

    /**
     * The URL carries the document id, the category id as text, the external id and the new name
     * and description. The name is also put in a Bundle sent with the request, so the reply
     * callback can use it without state kept here.
     */
    @Override
    public void sendDocument(Document document, String name, String description) {
        UserSession myUser = getUserData();

        if (myUser != null) {
            String url = UrlBuilder.getUpdateDocumentUrl(
                    myUser.getToken(), document.getId(),
                    String.valueOf(document.getCategoryId()),
                    document.getExternalId(),
                    name, description,
                    DeviceInfo.getLanguage(context),
                    DeviceInfo.getAppVersion(context));

            if (mView != null) {
                mView.startLoading(StringUtils.translate(StringDecoder.decode(-419891132469990L)), false);
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-419925492208358L), name);

            ItemService.requestItem(url, bundle, this);
        }
    }

    /**
     * Deletes through ObjectService using the document id and external id, after showing a loading
     * message.
     */
    @Override
    public void removeDocument(Document document) {
        UserSession myUser = getUserData();

        if (myUser != null) {
            String url = UrlBuilder.getDeleteDocumentUrl(
                    myUser.getToken(), document.getId(), document.getExternalId(),
                    DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context)
            );
            if (mView != null) {
                mView.startLoading(StringUtils.translate(StringDecoder.decode(-419951262012134L)), false);
            }

            ObjectService.requestObject(url, this);
        }
    }

    /**
     * Runs without a loading message, yet onRequestSilentFinished still calls finishLoading on the
     * view.
     */
    @Override
    public void showMessage(String data) {

        UserSession myUser = getUserData();
        if (myUser != null) {
            String url = UrlBuilder.getMessageUrl(
                    myUser.getToken(), data, DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context)
            );
            SilentService.requestSilently(url, this);
        }

    }

    @Override
    public void onRequestSilentFinished(ApiResponse response) {
        if (mView != null) {
            mView.onSilentRequestDone();
            mView.finishLoading();
        }
    }

    @Override
    public void onAttachmentLoaded(ApiResponse response, Bundle extras) {
        if (mView != null) {
            mView.onActionCompleted();
            mView.finishLoading();
        }
    }

    @Override
    public void onItemWithBundleLoaded(ApiResponse response, Bundle bundle) {
        if (mView != null) {
            mView.onActionCompleted();
            mView.finishLoading();
        }
    }

    /**
     * Shared failure path for the services. It forwards the error and ends loading.
     */
    @Override
    public void failureCall(HappyException error) {
        if (mView != null) {
            mView.errorService(error);
            mView.finishLoading();
        }
    }

    /**
     * Wraps the message in a ServiceBadResponseException for the view's error handling. Unlike
     * failureCall, it does not call finishLoading.
     */
    @Override
    public void onDocumentFilter(String data) {
        if (mView != null) {
            mView.errorService(new ServiceBadResponseException(data));
        }
    }

    /**
     * Details delivered through this callback are dropped.
     */
    @Override
    public void onDocumentDetails(Document document) {

    }
}
