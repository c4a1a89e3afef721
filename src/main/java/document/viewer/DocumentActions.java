/*
 * Declares the operations a document screen's controller offers: attaching a DocumentView, opening
 * and updating pages, sending or removing a Document, and showing progress, toasts and messages.
 */
package document.viewer;

import com.valtevel.woworker.beans.Document;

import app.response.UserSession;

public interface DocumentActions {
	void attachView(DocumentView view);
	UserSession getUserData();
	void openPage(String documentId, int pageId);
	void updateDocument(final Document document, int pageId);
	void showProgress(String message, int timeout);
	void showToast(String message);
	void sendDocument(Document document, String signature, String comment);
	void showMessage(String title);
	void removeDocument(Document doc);
}
