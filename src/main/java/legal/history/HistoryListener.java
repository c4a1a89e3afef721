package legal.history;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Listener interface for history loading events.
 * Defines callbacks for when history is loaded from the network.
 */
public interface HistoryListener {

	/**
	 * Called when history data has been loaded successfully.
	 * @param legalHistories List of history entries
	 */
	void onHistoryLoaded(ArrayList<LegalHistory> legalHistories);

	/**
	 * Called when an error occurs loading history.
	 * @param exception The error details
	 */
	void errorService(HappyException exception);

	/**
	 * Called when loading is complete.
	 */
	void finishLoading();

	/**
	 * Called when loading starts.
	 * @param message Loading message to display
	 */
	void startLoading(String message, boolean blocking);
}
