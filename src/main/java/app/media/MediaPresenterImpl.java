/*
 * Drives a full-screen media viewer. It holds the file, an optional Multimedia and an optional
 * Category restored from the fragment arguments, chooses how to render the file and forwards user
 * actions. loadMedia picks image, video or palette-tinted photo by comparing the extracted file
 * name with fixed strings; openMedia builds an Intent for the media's destination; showOptions
 * offers download and email according to the file's flags. A download is skipped when
 * TempFileStore already holds the file, and otherwise runs through FileDownloader, which reports
 * back through onDownloadResult. Sending and the document dialog go through a
 * DocumentInteractorImpl that calls this presenter back.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.upload.DocumentCache;
import app.upload.TempFileStore;

import permission.PermissionCallback;

import permission.PermissionHelper;

import app.response.UserSession;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.FileDownloader;
import app.util.Logger;
import app.util.StoryView;
import app.util.StringUtils;

import multimedia.IntentRouter;

public class MediaPresenterImpl implements MediaPresenter, StoryView {

    public static final String KEY_FIRST = StringDecoder.decode(-392974572425958L);
    public static final String KEY_SECOND = StringDecoder.decode(-392991752295142L);
    private static final String KEY_THIRD = StringDecoder.decode(-393008932164326L);

    private final MediaView view;
    private final DocumentInteractor interactor;

    /**
     * Null until restoreState or setFile sets it. loadMedia does nothing while it is null, but
     * showOptions, downloadFile and getDocument read it without a check, so they must come after
     * one of those calls.
     */
    private MultimediaFile file;
    /**
     * Optional. When present it enables the caption and the destination link, and isStandalone
     * reports true when it is absent.
     */
    private Multimedia multimedia;
    /**
     * Optional; sendDocument passes its id as the parent of the request, so sending needs a
     * category to have been supplied.
     */
    private Category category;

    public MediaPresenterImpl(MediaView view) {
        this.view = view;
        // The interactor is bound back to this presenter so its asynchronous results reach the
        // view through this class.
        this.interactor = new DocumentInteractorImpl(view.getContext());
        this.interactor.setView(this);
    }

    @Override
    public void restoreState(Bundle args) {
        if (args != null) {
            // The file entry is read every time. The other two are read only when their keys are
            // present, so on a fresh presenter any missing one stays null.
            file = (MultimediaFile) args.getSerializable(StringDecoder.decode(-391329599951590L));
            if (args.containsKey(StringDecoder.decode(-391394024461030L))) {
                multimedia = (Multimedia) args.getSerializable(StringDecoder.decode(-391441269101286L));
            }
            if (args.containsKey(StringDecoder.decode(-391488513741542L))) {
                category = (Category) args.getSerializable(StringDecoder.decode(-391540053349094L));
            }
        }
    }

    @Override
    public void loadMedia() {
        if (file != null) {
            if (multimedia != null) {
                view.showCaption(DateUtils.formatDate(multimedia.getDate(), StringDecoder.decode(-391591592956646L), StringDecoder.decode(-391677492302566L)));
            }
            // The resolved local path is preferred; when it is null or empty, the file name is
            // extracted from the original URL instead.
            String path = DeviceInfo.resolvePath(view.getContext(), file.getUrl());
            String src = file.getUrl();
            String fp = AppUtils.extractFileName(TextUtils.isEmpty(path) ? src : path);

            // The extracted name is compared with two fixed strings: the first shows a plain
            // image, the second a video, and any other value, including null, falls through to the
            // palette photo.
            if (StringDecoder.decode(-391750506746598L).equals(fp)) {
                view.showImage(file.getUrl());
            } else if (StringDecoder.decode(-391767686615782L).equals(fp)) {
                // The video thumbnail name is built from the URL and the company id, so without a
                // session no video is shown at all.
                UserSession user = interactor.getUserData();
                if (user != null) {
                    view.showVideo(file.getUrl(), AppUtils.formatFileName(file.getUrl(), user.getCompany().getId()));
                }
            } else {
                view.showPhotoWithPalette(file.getUrl());
            }
        }
    }

    @Override
    public void openMedia() {
        IntentRouter router = new IntentRouter(view.getContext().getApplicationContext());
        UserSession user = interactor.getUserData();

        if (multimedia != null && user != null) {
            // The router maps the destination type, as text, to a target Intent; the extras below
            // add the destination id, the user id and the company id.
            Intent target = router.resolve(String.valueOf(multimedia.getDestinationType()));
            target.putExtra(StringDecoder.decode(-391784866484966L), String.valueOf(multimedia.getDestinationId()));
            target.putExtra(StringDecoder.decode(-391832111125222L), user.getId());
            target.putExtra(StringDecoder.decode(-391866470863590L), user.getCompany().getId());

            // Each known type from 0 to 4 adds its own code under a key, and types 1 and 3 add
            // further values; any other type gets code 0. For example, type 3 adds code 9, the raw
            // destination id and the area id as text.
            switch (multimedia.getDestinationType()) {
                case 0:
                    target.putExtra(StringDecoder.decode(-391909420536550L), String.valueOf(1));
                    break;
                case 1:
                    target.putExtra(StringDecoder.decode(-391930895373030L), String.valueOf(8));
                    target.putExtra(StringDecoder.decode(-391952370209510L), 1);
                    break;
                case 2:
                    target.putExtra(StringDecoder.decode(-391991024915174L), String.valueOf(2));
                    break;
                case 3:
                    target.putExtra(StringDecoder.decode(-392012499751654L), String.valueOf(9));
                    target.putExtra(StringDecoder.decode(-392033974588134L), multimedia.getDestinationId());
                    target.putExtra(StringDecoder.decode(-392081219228390L), String.valueOf(multimedia.getAreaId()));
                    break;
                case 4:
                    target.putExtra(StringDecoder.decode(-392128463868646L), String.valueOf(4));
                    break;
                default:
                    target.putExtra(StringDecoder.decode(-392149938705126L), String.valueOf(0));
                    break;
            }

            // Nothing launches when the multimedia or the session is missing.
            view.launchIntent(target);
        }
    }

    @Override
    public void showOptions(View anchor) {
        // The two-entry popup appears only when both download and email are allowed; otherwise the
        // one allowed action runs directly, and with neither flag nothing happens. For example, a
        // file that is downloadable but not emailable goes straight to the download confirmation.
        if (!file.isDownloadable() || !file.isCanEmail()) {
            if (file.isDownloadable()) {
                view.showDownloadDialog();
            }
            if (file.isCanEmail()) {
                view.showDocumentMenu(anchor, file.getDocument());
            }
        } else {
            // Each entry's handler receives the clicked View and ignores it; the email entry keeps
            // the long-pressed anchor so the document menu opens beside it.
            ArrayList<DialogPopupOption> options = new ArrayList<>();
            options.add(new DialogPopupOption(
                    -1,
                    StringUtils.localize(StringDecoder.decode(-392171413541606L)),
                    AppUtils.primaryColor,
                    this::onDownloadClick
            ));
            options.add(new DialogPopupOption(
                    -1,
                    StringUtils.localize(StringDecoder.decode(-392231543083750L)),
                    AppUtils.primaryColor,
                    item -> {
                        onEmailClick(anchor, item);
                    }
            ));
            view.showPopupOptions(options);
        }
    }

    @Override
    public void downloadFile() {
        Context context = view.getContext();
        TempFileStore cleaner = new TempFileStore(context.getApplicationContext());
        // The cache lookup is keyed on the MD5 hex of the URL plus the file type; a hit means no
        // download and no message to the user.
        if (cleaner.findCachedFile(
                AppUtils.md5Hex(file.getUrl()),
                file.getType(),
                StringDecoder.decode(-392334622298854L)
        ) == null) {
            // API 33 and above download straight away; older versions first go through a
            // PermissionHelper request.
            if (Build.VERSION.SDK_INT >= 33) {
                downloadScoped();
            } else {
                downloadLegacy();
            }
        }
    }

    private void downloadScoped() {
        // This presenter is the StoryView that receives onDownloadResult.
        FileDownloader downloader = new FileDownloader(view.getActivity(), this, true);
        downloader.start(file.getUrl(), file.getType());
    }

    private void downloadLegacy() {
        // The download starts only in onGranted; a denial gives no message and no download.
        PermissionHelper.builder()
                .callback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        FileDownloader downloader = new FileDownloader(view.getActivity(), MediaPresenterImpl.this, true);
                        downloader.start(file.getUrl(), file.getType());
                    }

                    @Override
                    public void onDenied(List<String> denied) {
                    }
                })
                .title(StringUtils.localize(StringDecoder.decode(-392338917266150L)))
                .message(StringUtils.localize(StringDecoder.decode(-392450586415846L)))
                .positiveButton(StringUtils.localize(StringDecoder.decode(-392476356219622L)))
                .negativeButton(StringDecoder.decode(-392515010925286L))
                .request();
    }

    @Override
    public void setFile(MultimediaFile file) {
        // Replacing the file renders it again at once, while the multimedia and the category stay
        // as restored.
        this.file = file;
        loadMedia();
    }

    @Override
    public void onDownloadResult(boolean ok, Uri uri) {
        if (ok) {
            view.showDownloadSuccess();
            // On success the saved file is passed to MediaScannerConnection so it shows up in
            // media indexes, and the scan result is only logged; uri must be non-null whenever ok
            // is true.
            MediaScannerConnection.scanFile(
                    view.getContext(),
                    new String[]{uri.toString()},
                    null,
                    MediaPresenterImpl::logScanResult
            );
        } else {
            view.showDownloadError();
        }
    }

    private static void logScanResult(String path, Uri uri) {
        Logger.debug(StringDecoder.decode(-392738349224678L), StringDecoder.decode(-392815658636006L) + path + StringDecoder.decode(-392854313341670L));
        Logger.debug(StringDecoder.decode(-392862903276262L), StringDecoder.decode(-392940212687590L) + uri);
    }

    @Override
    public void handleOpenUrl(String url) {
        // Wraps the URL in a temporary Document with a fixed name and type only to ask
        // DocumentCache whether its cache name is stored. If it is not, the view asks for
        // confirmation, and accepting opens the document dialog through the interactor.
        Document document = new Document();
        document.setName(StringDecoder.decode(-392695399551718L));
        document.setType(StringDecoder.decode(-392721169355494L));
        document.setUrl(url);

        DocumentCache cache = new DocumentCache(view.getContext());
        if (!cache.isCached(document.getNameCache())) {
            view.showDocumentOptions(document);
        }
    }

    @Override
    public boolean isStandalone() {
        // True when no Multimedia was supplied; the fragment then skips showing and toggling the
        // caption overlay.
        return multimedia == null;
    }

    private void onDownloadClick(View _ignored) {
        downloadFile();
    }

    private void onEmailClick(View anchor, View _ignored) {
        view.showDocumentMenu(anchor, file.getDocument());
    }

    @Override
    public void handleFileUrl(String url) {
        // Reached from DocumentInteractorImpl.sendDocument with localized text, which the view
        // shows as a progress message.
        view.showFileUrl(url);
    }

    @Override
    public void sendDocument(Document document, String size, String text) {
        // The category's id becomes the parent argument of the send request.
        interactor.sendDocument(document, size, text, category.getId());
    }

    @Override
    public void showDocumentDialog(Document document) {
        interactor.showDocumentDialog(document);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public Document getDocument() {
        return file.getDocument();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void showSaveMessage(String desc, String mess) {
        // The interactor's success result is shown through showFileError: desc becomes the dialog
        // title and mess is appended to a localized prefix.
        view.showFileError(desc, mess);
    }
}
