/*
 * Declares, on top of BaseView, the display calls of a document detail screen: showing a Document
 * and its author, toggling the signature, details, editing, buttons and saving, showing a page
 * status with a color, refresh and loading state, and service errors.
 */
package document.viewer;

import app.view.BaseView;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DocumentDetailView extends BaseView {
	void displayDocument(Document document);
	void setSignedVisible(boolean visible);
	void showDetails();
	void hideDetails();
	void clearSignature();
	void setChecked(boolean checked);
	void showAuthor(String name);
	void setEditable(boolean editable);
	void showNoData();
	void setButtonsEnabled(boolean enabled);
	void setSaveEnabled(boolean enabled);
	void showPageStatus(String status, int color);
	void setRefreshing(boolean refreshing);
	void errorService(HappyException e);
	void setLoading(boolean loading);
}
