/*
 * Document operations a media presenter delegates: sending a document, opening its dialog and
 * reading the stored session, with setView attaching the callback target.
 */
package app.media;

import com.valtevel.woworker.beans.Document;

import app.response.UserSession;

public interface DocumentInteractor {

    void setView(MediaPresenter view);

    void sendDocument(Document document, String sendTo, String sendMessage, String parent);

    void showDocumentDialog(Document document);

    UserSession getUserData();
}
