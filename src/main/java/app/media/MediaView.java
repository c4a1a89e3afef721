/*
 * Screen operations the presenter needs: rendering an image, a palette-tinted photo or a video;
 * showing captions, popups, menus and dialogs for download, send and errors; managing the progress
 * indicator; and launching Intents. getContext and getActivity give the presenter and the
 * interactor an Android context for services, caches and dialogs.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface MediaView {
    void errorService(HappyException e);

    void finishLoading();

    void launchIntent(Intent intent);

    void showDocumentOptions(Document document);

    void showDocumentMenu(View anchorView, Document document);

    void showCaption(String caption);

    void showVideo(String path, String caption);

    void showFileError(String ref, String shortName);

    void showPopupOptions(ArrayList<DialogPopupOption> options);

    void showFileUrl(String url);

    void showDownloadDialog();

    void showImage(String url);

    void showDownloadError();

    Activity getActivity();

    Context getContext();

    void showPhotoWithPalette(String resolvedPath);

    void showDownloadSuccess();
}
