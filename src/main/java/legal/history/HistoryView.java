package legal.history;

import app.view.BaseView;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * View interface for legal document history.
 * Extends BaseView with history-specific operations.
 */
public interface HistoryView extends BaseView {

	/**
	 * Displays the history list.
	 * @param legalHistories List of history entries
	 */
	void showHistory(ArrayList<LegalHistory> legalHistories);

	/**
	 * Shows an error message from a failed service call.
	 * @param exception The error details
	 */
	void errorService(HappyException exception);
}
