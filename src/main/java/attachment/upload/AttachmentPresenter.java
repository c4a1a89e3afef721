/*
 * Runs a screen where the user picks a file, uploads it, types a title and submits both as an
 * expense. chooseSource opens the camera or a file picker depending on the category's gallery
 * flag. uploadSelectedFile hands the chosen URI to AttachmentUploader, and the upload result comes
 * back to onUploadFinished, which shows a preview and records the server-side file name. submit
 * checks the input and asks the uploader to send the expense. The uploader then calls onUploaded,
 * or errorService, through UploadListener. The category read from the launching intent, the last
 * uploaded name and the list of files to delete are shared by all of these steps.
 */
package attachment.upload;

import android.content.Intent;
import android.text.TextUtils;

import app.base.BaseActivity;

import app.net2.ApiClientFactory;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.dialog.DialogUtils2;

import events.UploadEvent;

import java.util.ArrayList;
import java.util.Arrays;

import strings.StringDecoder;

import app.upload.UploadTask;

import app.util.StringUtils;

/**
 * Acts as two listeners. It gets file-transfer results from UploadTask and submit results from
 * AttachmentUploader.
 */
public class AttachmentPresenter implements UploadListener, UploadTask.UploadListener {

    private final AttachmentView view;
    private final AttachmentUploader uploader;
    /**
     * Read once in the constructor; submit and chooseSource dereference it, so the intent must
     * carry the category.
     */
    private Category category;
    /**
     * Server-side name from the most recent successful upload; it is what submit sends and what
     * discard deletes.
     */
    private String lastFilePath;
    /**
     * Collects names of uploads that were replaced by a newer one; they are sent for deletion when
     * the expense is submitted or the screen is discarded.
     */
    private DataRemoveFiles removedFiles = new DataRemoveFiles();

    public AttachmentPresenter(AttachmentView view, Intent intent) {
        this.view = view;
        this.uploader = new AttachmentUploader(view.getActivity());
        this.uploader.setListener(this);
        readCategory(intent);
    }

    /**
     * Appends a localized message and a separator for each missing field, so an empty result means
     * both title and file are present; with neither present it holds two messages.
     */
    private String buildErrors() {
        StringBuffer errors = new StringBuffer();

        if (view.getTitleInput().length() == 0) {
            errors.append(StringUtils.localize(StringDecoder.decode(-417116583596774L)));
            errors.append(StringDecoder.decode(-417223957779174L));
        }

        if (view.getFileUri() == null) {
            errors.append(StringUtils.localize(StringDecoder.decode(-417232547713766L)));
            errors.append(StringDecoder.decode(-417352806798054L));
        }

        return errors.toString();
    }

    // --- UPLOAD ---

    @Override
    public void onUploadFinished(UploadEvent event) {
        // Files with one of these four extensions are previewed from their own path; any other
        // file gets a path built from its extension instead.
        ArrayList<String> validExtensions = new ArrayList<>(Arrays.asList(
                StringDecoder.decode(-417464475947750L),
                StringDecoder.decode(-417481655816934L),
                StringDecoder.decode(-417503130653414L),
                StringDecoder.decode(-417520310522598L)
        ));

        if (event.getResult() != null) {
            String path = event.getResult().getPath();
            // Takes the text after the last separator and lowercases it; if the separator is
            // absent, lastIndexOf gives -1 and the whole path is used.
            String extension = path.substring(path.lastIndexOf(StringDecoder.decode(-417537490391782L)) + 1).toLowerCase();

            if (validExtensions.contains(extension)) {
                view.showFile(event.getResult().getPath(), event.getResult().getName());
            } else {
                String genericFilePath = ApiClientFactory.getBasePath() + extension + StringDecoder.decode(-417546080326374L);
                view.showFile(genericFilePath, event.getResult().getName());
            }

            // A new upload replaces the previous one, so the old name is queued for deletion; on
            // the first upload lastFilePath is still empty and nothing is queued.
            if (!TextUtils.isEmpty(lastFilePath))
                removedFiles.addDocument(lastFilePath);

            lastFilePath = event.getResult().getName();
        } else {
            // A null result is treated as a failed upload.
            view.showFileError();
        }
    }

    @Override
    public void onUploadProgress(long progress) {
        // intentionally left blank
    }

    /**
     * Called after a successful submit: superseded uploads are deleted before the screen closes.
     */
    @Override
    public void onUploaded() {
        uploader.removeFiles(removedFiles);
        view.finishLoading();
        view.closeScreen();
    }

    public void uploadSelectedFile() {
        if (view.getFileUri() != null) {
            uploader.uploadFile(view.getFileUri(), this);
        }
    }

    /**
     * Queues the current upload as well as the superseded ones, so leaving without submitting
     * deletes every file sent in this session.
     */
    public void discardAttachments() {
        removedFiles.addDocument(lastFilePath);
        uploader.removeFiles(removedFiles);
    }

    public void submit() {
        String errors = buildErrors();
        if (errors.length() == 0) {
            // The result arrives later through onUploaded or errorService, not as a return value.
            uploader.submitExpense(
                    category.getId(),
                    view.getTitleInput().getText().toString(),
                    lastFilePath,
                    category.getExternalId()
            );
        } else {
            DialogUtils2.showAlert(
                    (BaseActivity) view.getActivity(),
                    StringUtils.localize(StringDecoder.decode(-417361396732646L)) +
                            StringDecoder.decode(-417425821242086L) +
                            StringUtils.localize(StringDecoder.decode(-417438706143974L)),
                    errors
            );
        }
    }

    /**
     * Returns true when either a file or a title is present, while submit still requires both.
     */
    public boolean canSubmit() {
        boolean titleOk = view.getTitleInput().getText().length() > 0;
        return (view.getFileUri() != null) || titleOk;
    }

    public void chooseSource() {
        // Static flag set before the app hands control to an external activity.
        AndroidApplication.externalActivityState = 1;
        if (category.getGallery() == 1) {
            view.openCamera();
        } else {
            view.openFilePicker();
        }
    }

    private void readCategory(Intent intent) {
        this.category = (Category) intent.getSerializableExtra(StringDecoder.decode(-417077928891110L));
    }

    // --- SERVICE RESPONSES ---

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Shows the message as a toast; showProgress is ignored.
     */
    @Override
    public void startLoading(String message, boolean showProgress) {
        this.view.showToast(message);
    }
}
