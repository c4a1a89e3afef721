/*
 * Opens a document given by URL. Most types go straight to an external ACTION_VIEW app. Files with
 * a doc or docx extension are first fetched by DocumentDownloader into a "temp" store and then
 * opened from local storage through a FileProvider URI. openDocument sets tempName and either
 * opens an existing local copy or shows a progress dialog and starts the download. onBytes or
 * failureCall later dismisses that dialog. A PDF with no external viewer falls back to the in-app
 * PdfViewActivity, and other failures to launch show an error alert.
 */
package app.documents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.ui.wall.documentary_area.pdf_view.PdfViewActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import app.base.BaseActivity;

import app.dialog.DialogUtils2;

import app.remote.calls.DocumentDownloader;

import app.upload.TempFileStore;

import app.util.StringUtils;

public class DocumentOpener implements DocumentDownloader.DocumentCallback {

    private final BaseActivity activity;
    /**
     * Set by openDocument before a download and read back in onBytes, so a second download started
     * before the first returns would overwrite the name the first one saves under.
     */
    private String tempName = "";

    /**
     * The activity must be a BaseActivity, because the cast fails at construction otherwise; its
     * progress dialog methods are used during downloads.
     */
    public DocumentOpener(Activity activity) {
        this.activity = (BaseActivity) activity;
    }

    /**
     * Remote audio files get no mime type so they are not streamed by an external player
     */
    private String getMimeType(Uri uri, String extension) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // For example, "mp3" maps to an audio type, so a URI containing "http" gets a null type
        // and the view intent carries only the data URI.
        if (mimeType != null && mimeType.contains("audio/") && uri.toString().contains("http")) {
            mimeType = null;
        }
        return mimeType;
    }

    private void openWithIntent(String url, Uri uri, String mimeType) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Static flag raised just before leaving for an external app; other code can read it
            // once control returns.
            AndroidApplication.externalActivityState = 1;

            activity.startActivity(intent);
        } catch (Exception e) {
            // Only a PDF whose launch found no handling activity goes to the in-app viewer; any
            // other failure, including a PDF that failed for another reason, shows the generic
            // error alert.
            if (e instanceof ActivityNotFoundException
            && "application/pdf".equals(mimeType)) {
                openPdfViewer(url, uri);
            } else {
                if (activity != null) {
                    DialogUtils2.showAlert(activity,
                            StringUtils.getText("ERROR"),
                            StringUtils.getText("ERROR_OPEN_URL")
                    );
                }
            }
        }
    }

    private void openLocalFile(String path) {
        File file = new File(path);
        // FileProvider needs this authority to match a provider declared for the app and the file
        // to sit under one of its configured paths, or getUriForFile throws before the try block.
        Uri uri = FileProvider.getUriForFile(activity,
                "com.euromaster.myeuromaster.provider",
                file);
        String extension = AppUtils.getFileExtension(path);
        String mimeType = getMimeType(uri, extension);
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The read grant lets the receiving app open the content URI, which it could not read
            // otherwise.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, mimeType);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Other exceptions are caught here with no alert shown.
            if (e instanceof ActivityNotFoundException) {
                DialogUtils2.showAlert(activity,
                        StringUtils.getText("ERROR"),
                        StringUtils.getText("ERROR_OPEN_URL")
                );
            }
        }
    }

    private void openPdfViewer(String url, Uri uri) {
        Intent intent = new Intent(activity, PdfViewActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("name", "Pdf");
        intent.putExtra("uri", uri);
        activity.startActivity(intent);
    }

    @Override
    public void onBytes(byte[] data) {
        // Called by DocumentDownloader with the downloaded bytes. They are written under tempName
        // in the "temp" folder, so the next openDocument for the same name finds them and skips
        // the download.
        TempFileStore tempFileStore = new TempFileStore(activity);
        tempFileStore.saveFile(
                data,
                "temp",
                tempName
        );
        String pathOfFile = tempFileStore.getFilePath(
                "temp",
                tempName
        );
        if (activity != null) {
            activity.dismissProgressDialog();
        }
        openLocalFile(pathOfFile);
    }

    @Override
    public void failureCall(HappyException ex) {
        // A failed download only closes the progress dialog; no message is shown here.
        if (activity != null) {
            activity.dismissProgressDialog();
        }
    }

    public void openUrl(String rawUrl) {
        // The prefixed string is used both as the URL text and, parsed, as the URI to open.
        String finalUrl = AppUtils.ensureHttpPrefix(rawUrl);
        openDocument(finalUrl, Uri.parse(finalUrl));
    }

    public void openDocument(String url, Uri uri) {
        String path = getPathFromUrl(url);
        String extension = AppUtils.getFileExtension(path);

        String mimeType = getMimeType(uri, extension);
        // Any extension other than doc or docx, including an empty one, is handed straight to an
        // external app.
        if (!"doc".equals(extension)
        && !"docx".equals(extension))
        {
            openWithIntent(url, uri, mimeType);
        } else {
            // Word documents are downloaded first and opened from local storage
            TempFileStore tempFileStore = new TempFileStore(activity);
            // tempName is assigned inside this call, so it stays set for onBytes when a download
            // follows.
            boolean localExists = tempFileStore.fileExists(
                    "temp",
                    tempName = AppUtils.getSegmentAfterLastDelimiter(path)
            );
            if (!localExists) {
                if (activity != null) {
                    activity.setProgressMessage(
                            StringUtils.getText("PREPARING")
                    );
                    activity.showProgressDialog();
                }
                // The path, not the full URL, is passed on, so the scheme, host and query string
                // are not sent.
                downloadFile(path);
            } else {
                String pathOfFile = tempFileStore.getFilePath(
                        "temp",
                        tempName
                );
                openLocalFile(pathOfFile);
            }
        }
    }

    private void downloadFile(String path) {
        DocumentDownloader.load(path, this);
    }

    private String getPathFromUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            return url.getPath();
        } catch (MalformedURLException e) {
            return urlString;
        }
    }
}
