package document.viewer;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks a document viewer screen implements for loading state, menus, paging and error
 * display.
 */
public interface DocumentView {
	void onBack();

	void showLoading();

	void finishLoading();

	void hideMenu();

	void dismissDialog();

	void showMenu();

	void showDocument(Document document);

	void onRetry();

	void showEmptyState();

	void setDocumentTitle(String documentTitle);

	void setPageIndex(int pageIndex);

	Document getDocument();

	void hideKeyboard();

	void sendDocumentDetails(Document document, String title, String comment);

	void finishScreen();

	void clearDocument();

	void refreshDocument();

	void errorService(HappyException exception);

	void restoreState(Bundle savedInstanceState);

	/**
	 * The boolean is named timeout here, while the listener interfaces call the same position
	 * blocking.
	 */
	void startLoading(String message, boolean timeout);

	Activity getActivity();

	String getDocumentName();

	/**
	 * The document was changed from its options dialog and must be loaded again.
	 */
	void refreshAfterChange();

	/**
	 * A request that reports nothing back (such as removing the document) has finished.
	 */
	void onSilentRequestDone();

	/**
	 * A page or progress request has finished.
	 */
	void onActionCompleted();
}
