/*
 * The screen-side contract the presenter drives. The presenter calls startLoading before a
 * request, and every callback calls finishLoading first, followed by a single show, update,
 * rename, delete or error method.
 */
package app.documents3;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserProfile;

import java.util.ArrayList;

public interface DocumentsView {

    void showDocuments(DocumentProfile folder, ArrayList<DocumentProfile> documents);
    void showProfile(DocumentProfile document, boolean open);
    void showProfileUpdate(DocumentProfile document, boolean update);
    void showEmpty();
    void showDocumentInfo(UserProfile profile, String jsonString);
    void finishLoading();
    void errorService(HappyException exception);
    void onDocumentDeleted(DocumentProfile document, boolean open, boolean refresh);
    void onDocumentRenamed(DocumentProfile document, boolean refresh);
    void startLoading(String title, boolean cancelable);

}
