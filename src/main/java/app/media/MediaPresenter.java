/*
 * Contract between the media screen and its logic. The fragment calls the state, loading, option
 * and download methods. DocumentInteractorImpl calls back handleFileUrl, errorService,
 * finishLoading and showSaveMessage, and uses getActivity to open dialogs. restoreState comes
 * before loadMedia.
 */
package app.media;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface  MediaPresenter {

    void restoreState(Bundle bundle);

    void loadMedia();

    void openMedia();

    void showOptions(View anchorView);

    void setFile(MultimediaFile file);

    void downloadFile();
    boolean isStandalone();
    void handleFileUrl(String url);

    void handleOpenUrl(String url);

    void sendDocument(Document document, String size, String text);

    void showDocumentDialog(Document document);

    void errorService(HappyException e);

    Document getDocument();

    void finishLoading();

    void showSaveMessage(String mess,String ref);

    Activity getActivity();
}
