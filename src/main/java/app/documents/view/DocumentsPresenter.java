/*
 * Drives the documents screen: it receives a category's documents, keeps the adapter and a
 * parallel list of non-folder files, and turns row taps and long presses into actions. A tap on a
 * folder opens another documentary area screen. A tap on a file opens the full-screen gallery at
 * that file's index and may log the view with a silent request. A long press offers email and, for
 * the owner, delete. Delete and edit run through services whose callbacks close the shared
 * progress dialog, then reload the list or show a confirmation.
 */
package app.documents.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CategoryDocuments;
import app.response.UserSession;

import java.util.ArrayList;

import app.base.BaseActivity;

import popup.OptionsPopup;

import wall.documentary.DocumentaryAdapter;
import wall.documentary.DocumentaryPresenter;

import app.service.ItemService;
import app.service.ObjectService;
import app.service.SilentService;

import app.dialog.DialogUtils2;

import app.prefs.ApiResponse;

import app.util.DeviceInfo;
import app.util.OptionsDialog;
import app.util.StringUtils;
import app.util.UrlBuilder;

import strings.StringDecoder;

public class DocumentsPresenter implements
        DocumentaryAdapter,
        OptionsPopup.Listener,
        SilentService.SilentCallback,
        ObjectService.ObjectCallback,
        ItemService.ItemCallback {

    private DocumentsAdapter adapter;
    /**
     * Non-folder documents in list order; its indexes are the ones the gallery is opened with.
     */
    private ArrayList<MultimediaFile> multimediaFiles;
    private Category category;
    private ServerExperiments serverExperiments;
    private RecyclerView recyclerView;
    private Activity activity;
    private UserSession session;
    /**
     * Replaced by each delete or edit; the service callbacks dismiss whichever dialog was created
     * last.
     */
    private ProgressDialog progressDialog;
    private final CompanyArea companyArea;
    /**
     * Asked to reload the documents once a delete succeeds.
     */
    private final DocumentaryPresenter callback;
    /**
     * Handed to the adapter as its footer listener; null leaves the header row out.
     */
    private View.OnClickListener clickListener;

    public DocumentsPresenter(Activity activity, UserSession session, Category category, CompanyArea companyArea, RecyclerView recyclerView, DocumentaryPresenter callback) {
        this.category = category;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.session = session;
        this.callback = callback;
        this.companyArea = companyArea;
        this.serverExperiments = ServerExperiments.getInstace(activity);

    }

    /**
     * Rebuilt from scratch on every setDocuments, so its indexes follow the current list with
     * folders left out; for example, [folder, image A, folder, video B] gives [A, B].
     */
    private void buildMultimediaList(ArrayList<Document> documents) {
        multimediaFiles = new ArrayList<>();

        for (Document document : documents) {
            if (!document.isFolder()) {
                multimediaFiles.add(new MultimediaFile(document.getUrl(), document.getType(), document, true));
            }
        }
    }

    /**
     * Linear search that returns the first index whose URL matches, or -1 when none does; null
     * entries are skipped.
     */
    private int indexOfUrl(String url) {
        for (int i = 0; i < multimediaFiles.size(); i++) {
            MultimediaFile multimediaFile = multimediaFiles.get(i);
            if (multimediaFile != null && multimediaFile.getUrl().equals(url))
                return i;
        }
        return -1;
    }

    @Override
    public void setDocuments(CategoryDocuments categoryDocuments) {
        // The presenter's category follows each response, and the gallery and update requests use
        // it.
        this.category = categoryDocuments.getCategory();

        buildMultimediaList(categoryDocuments.getDocuments());

        if (adapter == null) {
            // Built only once; clickListener must be set before the first setDocuments or the header
            // row never appears.
            adapter = new DocumentsAdapter(activity, categoryDocuments.getDocuments(), this.category, clickListener, session.getCompany().getId(), new DocumentsAdapter.DocumentActionListener() {
                @Override
                public void onDocumentClick(View view, Document document) {
                    openDocument(view, document);
                }

                @Override
                public void onDocumentLongClick(View view, Document document) {
                    showDocumentOptions(view, document);
                }
            });
            // The adapter keeps the Category it was first built with; later calls only hand it a
            // new list.
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(categoryDocuments.getDocuments());
        }
    }

    protected void openDocument(View view, Document document) {

        // Folders open a new documentary area screen carrying the category, the company area and
        // the folder's external id; all other documents go to the gallery.
        if (document.isFolder()) {
            Intent intent = new Intent(activity, DocumentaryAreaActivity.class);
            intent.putExtra(StringDecoder.decode(-416175985758950L), category);
            intent.putExtra(StringDecoder.decode(-416214640464614L), companyArea);
            intent.putExtra(StringDecoder.decode(-416270475039462L), document.getExternalId());
            activity.startActivity(intent);
            return;
        }

        openImage(document);
    }

    private void openImage(Document document) {
        // -1 reaches the gallery when the URL is not in multimediaFiles.
        int indexOfUrl = indexOfUrl(document.getUrl());
        // The last argument is 1 when the document cannot be downloaded and 0 when it can.
        FullScreenImageGalleryActivity.openWithCategory(activity, category, indexOfUrl, !document.isCanDownload() ? 1 : 0);

        // Only documents without an external id get the view request; it reports to this presenter
        // and shows no progress dialog.
        if (TextUtils.isEmpty(document.getExternalId())) {
            String serviceUrl = UrlBuilder.buildDocumentViewUrl(
                    session.getToken(),
                    document.getId(),
                    DeviceInfo.getDeviceId(activity),
                    DeviceInfo.getAppVersion(activity)
            );
            SilentService.requestSilently(serviceUrl, this);
        }
    }

    @Override
    public void failureCall(HappyException errorBody) {
        ((BaseActivity) activity).handleError(errorBody);
        // Dismisses progressDialog without a null check, after handleError has run with the error.
        progressDialog.dismiss();
    }

    @Override
    public void deliverObject(ApiResponse response) {
        // Completion of the delete request: hides the progress dialog and asks the documentary
        // presenter to reload.
        progressDialog.dismiss();
        callback.reload();
    }

    protected void showDocumentOptions(View view, Document document) {
        // Ownership means the session id equals the document's user id.
        boolean isOwn = session.getId().equals(document.getUserId());
        // Cases: the owner gets email and delete; a non-owner allowed to email gets email only;
        // anyone else gets the email popup straight away only when the document has no external
        // id, and nothing otherwise.
        if (isOwn || document.isCanEmail()) {

            ArrayList<DialogPopupOption> options = new ArrayList<>();

            options.add(new DialogPopupOption(
                    -1,
                    StringUtils.translate(StringDecoder.decode(-415978417263334L)),
                    AppUtils.primaryColor,
                    v -> onEmailOption(view, document, v)));

            if (isOwn) {
                options.add(new DialogPopupOption(
                        -1,
                        StringUtils.translate(StringDecoder.decode(-416081496478438L)),
                        Color.RED,
                        v -> onDeleteOption(document, v)));
            }

            (new OptionsDialog(
                    activity,
                    StringUtils.translate(StringDecoder.decode(-416111561249510L)),
                    StringDecoder.decode(-416171690791654L),
                    options, true, false, false
            )).show();

        } else if (TextUtils.isEmpty(document.getExternalId())) {
            createPopup(view, document);
        }
    }

    private void onEmailOption(View view, Document document, View v) {
        // The option's own view v is ignored; the popup is anchored to the long-pressed row.
        createPopup(view, document);
    }

    private void onDeleteOption(Document document, View v) {
        confirmDelete(document);
    }

    /**
     * Nothing is deleted until the dialog's listener calls onDeleteConfirmed.
     */
    protected void confirmDelete(Document document) {

        DialogUtils2.showConfirmDialog(
                (BaseActivity) activity,
                StringUtils.translate(StringDecoder.decode(-416322014647014L)),
                StringUtils.translate(StringDecoder.decode(-416352079418086L)),
                StringUtils.translate(StringDecoder.decode(-416442273731302L)),
                StringUtils.translate(StringDecoder.decode(-416472338502374L)),
                (di, i) -> onDeleteConfirmed(document, di, i)
        );
    }

    private void onDeleteConfirmed(Document document, DialogInterface di, int i) {
        // The request starts before the confirmation dialog closes; the progress dialog then takes
        // over.
        deleteDocument(document);
        di.dismiss();
    }

    public void deleteDocument(Document document) {
        String serviceUrl = UrlBuilder.buildDeleteDocumentUrl(
                session.getToken(),
                document.getId(),
                DeviceInfo.getDeviceId(activity),
                DeviceInfo.getAppVersion(activity),
                DeviceInfo.getAppVersion(activity)
        );

        // A new dialog is made on each call, so isShowing below is false and it is always shown;
        // it cannot be cancelled, so it stays up until deliverObject or failureCall dismisses it.
        progressDialog = new ProgressDialog(activity);
        DeviceInfo.styleProgressDialog(activity, progressDialog);
        progressDialog.setMessage(StringUtils.translate(StringDecoder.decode(-416541057979110L)));

        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        // The result arrives in deliverObject or failureCall.
        ObjectService.requestObject(serviceUrl, this);
    }

    protected OptionsPopup createPopup(View view, Document document) {
        // This presenter is the popup's listener and receives the document id; onOptionSelected
        // later gets an id back to find the document again.
        return new OptionsPopup(
                activity,
                view,
                StringDecoder.decode(-416502403273446L),
                document.getName(),
                null,
                this,
                document.getId(),
                true
        );
    }

    /**
     * Sends the edited name and description together with the document id, the current category's
     * id and the external id.
     */
    protected void updateDocument(Document document, String name, String description) {

        String serviceUrl = UrlBuilder.buildUpdateDocumentUrl(
                session.getToken(),
                document.getId(),
                category.getId(),
                document.getExternalId(),
                name,
                description,
                DeviceInfo.getDeviceId(activity),
                DeviceInfo.getAppVersion(activity)
        );

        progressDialog = new ProgressDialog(activity);
        DeviceInfo.styleProgressDialog(activity, progressDialog);
        progressDialog.setMessage(StringUtils.translate(StringDecoder.decode(-416579712684774L)));

        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        // The new name and the document's current name travel with the request in a Bundle.
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-416614072423142L), name);
        args.putString(StringDecoder.decode(-416639842226918L), document.getName());

        ItemService.requestItem(serviceUrl, args, this);
    }

    @Override
    public void deliverItem(ApiResponse response, Bundle args) {
        // Closes the update progress dialog, then shows an info dialog whose title and text use
        // strings from args.
        progressDialog.dismiss();
        DialogUtils2.showInfoDialog(
                (BaseActivity) activity,
                args.getString(StringDecoder.decode(-416678496932582L)),
                StringUtils.translate(StringDecoder.decode(-416717151638246L)) + StringDecoder.decode(-416798756016870L) + args.getString(StringDecoder.decode(-416807345951462L))
        );
    }

    @Override
    public void onOptionSelected(String documentId) {
        // Scans the adapter's live list without stopping at a match, so duplicate ids open one
        // edit dialog each and an unknown id opens none.
        for (Document d : adapter.getDocuments()) {
            if (d.getId().equals(documentId))
                DialogUtils2.showEditDocumentDialog((BaseActivity) activity, d, this::updateDocument);
        }
    }

    @Override
    public void setItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
