package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.documents.DocumentOpener;
import app.response.UserSession;
import document.viewer.DocumentActions;
import document.viewer.DocumentDetailView;
import document.viewer.DocumentView;

/**
 * Drives the document detail screen: loads the document it was opened for, and turns the
 * screen's buttons into requests (edit, remove, change page) or into intents (share, open,
 * download).
 */
class DetailDocumentController implements DocumentView {

    private static final String EXTRA_IDENTIFIER = "identifier";

    private final DocumentDetailView view;
    private final DocumentActions actions;

    private String documentId;
    private Document document;
    private int pageIndex = 0;

    public DetailDocumentController(DocumentDetailView view) {
        this.view = view;
        this.actions = new DetailDocumentPresenter(view.getContext());
        this.actions.attachView(this);
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            documentId = extras.getString(EXTRA_IDENTIFIER);
        }
    }

    /**
     * Run when the screen is created: loads the document, or shows the empty state when no id
     * was given.
     */
    @Override
    public void onBack() {
        if (!TextUtils.isEmpty(documentId)) {
            actions.showToast(documentId);
        } else {
            showEmptyState();
        }
    }

    private boolean isOwnDocument() {
        UserSession session = actions.getUserData();
        return document != null && session != null && session.getId() != null
                && session.getId().equals(document.getUserId());
    }

    @Override
    public void showDocument(Document document) {
        this.document = document;
        if (document == null) {
            showEmptyState();
            return;
        }
        view.displayDocument(document);
        view.showNoData();
        view.showAuthor(document.getIconUrl());
        // A preview image gets the large 16:9 frame.
        view.setSaveEnabled(!TextUtils.isEmpty(document.getIconUrl()));
        // Only the owner may edit or delete the document.
        boolean own = isOwnDocument();
        view.setRefreshing(own);
        view.setEditable(own);
        view.setButtonsEnabled(document.isOptionsVisible());
    }

    @Override
    public void showLoading() {
        view.setLoading(true);
    }

    @Override
    public void startLoading(String message, boolean timeout) {
        view.setLoading(true);
    }

    @Override
    public void finishLoading() {
        view.setLoading(false);
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void hideMenu() {
        view.setButtonsEnabled(false);
    }

    /**
     * Opens the document with the app that handles its type.
     */
    @Override
    public void dismissDialog() {
        if (document != null && !TextUtils.isEmpty(document.getUrl())) {
            new DocumentOpener(view.getActivity()).openDocument(document.getUrl(), Uri.parse(document.getUrl()));
        }
    }

    /**
     * Asks to confirm deleting the document; confirming calls clearDocument.
     */
    @Override
    public void showMenu() {
        if (document != null) {
            view.showDetails();
        }
    }

    @Override
    public void onRetry() {
        if (!TextUtils.isEmpty(documentId)) {
            actions.showToast(documentId);
        }
    }

    @Override
    public void showEmptyState() {
        view.showNoData();
        view.setRefreshing(false);
        view.setEditable(false);
        view.setButtonsEnabled(false);
    }

    /**
     * The document was renamed: the new name is shown.
     */
    @Override
    public void setDocumentTitle(String documentTitle) {
        if (document != null && documentTitle != null) {
            document.setName(documentTitle);
            view.displayDocument(document);
            view.showNoData();
        }
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        if (!TextUtils.isEmpty(documentId)) {
            actions.openPage(documentId, pageIndex);
        }
    }

    @Override
    public Document getDocument() {
        return document;
    }

    @Override
    public void hideKeyboard() {
        Activity activity = view.getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideKeyboard();
        }
    }

    @Override
    public void sendDocumentDetails(Document document, String title, String comment) {
        hideKeyboard();
        actions.sendDocument(document, title, comment);
    }

    /**
     * Shares the document's link through the system share sheet.
     */
    @Override
    public void finishScreen() {
        if (document == null || TextUtils.isEmpty(document.getUrl())) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, document.getName());
        share.putExtra(Intent.EXTRA_TEXT, document.getUrl());
        view.getActivity().startActivity(Intent.createChooser(share, document.getName()));
    }

    @Override
    public void clearDocument() {
        if (document != null) {
            actions.removeDocument(document);
        }
    }

    /**
     * Downloads the document to the device's download folder, with a system notification.
     */
    @Override
    public void refreshDocument() {
        if (document == null || TextUtils.isEmpty(document.getUrl()) || !document.isCanDownload()) {
            return;
        }
        DownloadManager manager = (DownloadManager) view.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(document.getUrl()));
            request.setTitle(document.getName());
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(document.getUrl(), null, null));
            manager.enqueue(request);
        }
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public String getDocumentName() {
        return document != null ? document.getName() : "";
    }

    @Override
    public void refreshAfterChange() {
        onRetry();
    }

    /**
     * The document was removed: the screen closes and tells its caller.
     */
    @Override
    public void onSilentRequestDone() {
        Activity activity = view.getActivity();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onActionCompleted() {
        onRetry();
    }
}
