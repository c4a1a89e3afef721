/*
 * Coordinates showing a document on a FileUploadScreen. It builds a FileUploadPresenter as its
 * model and attaches itself to it, so download results come back through showProgress,
 * showDocument, errorService and finishLoading, which it forwards to the screen. openDocument and
 * getTitle use the name, title and saved uri that restoreState reads from the bundle.
 */
package app.document;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.StringUtils;

import strings.StringDecoder;

public class DocumentPresenter implements FileUploadView {

    private final FileUploadScreen view;
    private final FileUploadModel model;

    private String documentName;
    private String title;
    private Uri fileUri;
    private Uri savedUri;

    public DocumentPresenter(FileUploadScreen view) {
        this.view = view;
        model = new FileUploadPresenter(view.getContext());
        model.attachView(this);
    }

    @Override
    public void openDocument() {

        if (!TextUtils.isEmpty(documentName)) {
            // Names containing the decoded marker are fetched remotely. Any other name falls back
            // to the uri restored from the bundle, and nothing happens if that uri is null.
            if (documentName.contains(StringDecoder.decode(-421244047168230L))) {
                model.download(documentName);
            } else {
                if (savedUri != null) view.showFile(savedUri);
            }
        }

    }

    @Override
    public void saveFile() {

        // Only showDocument sets fileUri, so this does nothing until a downloaded file has been
        // shown.
        if (fileUri != null) model.saveFile(fileUri);

    }

    @Override
    public void restoreState(Bundle state) {

        if (state != null) {
            documentName = state.getString(StringDecoder.decode(-421171032724198L));
            title = state.getString(StringDecoder.decode(-421205392462566L));
            savedUri = state.getParcelable(StringDecoder.decode(-421226867299046L));
        }
    }

    @Override
    public void showDocument(Uri uri) {
        fileUri = uri;
        view.showFile(uri);
    }

    @Override
    public String getTitle() {

        String tileStr = StringDecoder.decode(-421265522004710L);

        if(!TextUtils.isEmpty(title)) {
            // A non-empty title is cut to its last segment; otherwise the decoded default is
            // returned.
            tileStr = AppUtils.getSegmentAfterLastDelimiter(title);
        }

        return tileStr;
    }

    @Override
    public void showProgress() {
        view.showLoading(StringUtils.translate(StringDecoder.decode(-421269816972006L)));
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
