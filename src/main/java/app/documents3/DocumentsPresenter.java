package app.documents3;

import com.valtevel.woworker.beans.DocumentProfile;

import app.response.UserProfile;
import app.response.UserSession;

import java.util.ArrayList;

/**
 * Contract between the documents screen and its presenter; network results are reported back
 * through the DocumentsView set with setView.
 */
public interface DocumentsPresenter {

    /**
     * Returns the list cached for the folder, or an empty list; never null in the shown
     * implementation.
     */
    ArrayList<DocumentProfile> loadDocuments(String folderId);

    /**
     * The documents of the folder as last stored.
     */
    default ArrayList<DocumentProfile> getStoredDocuments(String folderId) {
        return loadDocuments(folderId);
    }
    void loadFolders();

    /**
     * Loads a folder's documents with its pin; the loading shows only while no list is on screen.
     */
    void loadDocuments(String container, String pin, boolean docsLoaded, DocumentProfile profile);

    /**
     * Asks the server for a new security pin.
     */
    void resetPin();
    void renameDocument(String id, String fileName, boolean hidePopup, DocumentProfile document);
    void openDocument(String container, String fileName, DocumentProfile profile,
                      boolean download, boolean share);

    default void requestDownload(String container, String fileName, DocumentProfile profile,
                                 boolean download, boolean share) {
        openDocument(container, fileName, profile, download, share);
    }
    void setView(DocumentsView documentsView);
    void saveSelection(String currentFolder);

    /**
     * Keeps the folder answer received for the entered pin.
     */
    default void savePin(String folderJson) {
        saveSelection(folderJson);
    }
    UserSession getUserData();
    UserProfile getDocumentInfo();

    default UserProfile getStoredFolder() {
        return getDocumentInfo();
    }
    void requestDocument(String id, String fileId, DocumentProfile profile, boolean upload);

    default void validatePin(String id, String pin, DocumentProfile profile, boolean upload) {
        requestDocument(id, pin, profile, upload);
    }

}
