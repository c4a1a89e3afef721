package legal.history;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Presenter for legal document history.
 * Manages fetching and displaying document history events.
 */
public class HistoryPresenter implements HistoryListener {

	private final HistoryView view;
	private final HistoryLoader loader;
	/**
	 * Passed to loadHistory as its background flag: false shows loading UI, true fetches silently
	 * once cached data has been shown.
	 */
	private boolean loaded = false;

	ArrayList<LegalHistory> history = new ArrayList<>();

	public HistoryPresenter(HistoryView view) {
		this.view = view;
		loader = new HistoryLoader(view.getContext());
		loader.setListener(this);

		// Load initial history
		history = loader.loadHistory(loaded);

		// Display cached data if available
		if (history.size() > 0) {
			view.showHistory(history);
			// Once cached entries have been shown, later reloads run in the background without a
			// loading message.
			loaded = true;
		}
	}

	/**
	 * Called when history is loaded from the network.
	 */
	@Override
	public void onHistoryLoaded(ArrayList<LegalHistory> legalHistories) {
		view.finishLoading();
		history = legalHistories;
		view.showHistory(legalHistories);
	}

	/**
	 * Reloads the history data.
	 */
	public void reload() {
		// The returned cached list is ignored here; only the network callback updates the view.
		loader.loadHistory(loaded);
	}

	@Override
	public void errorService(HappyException exception) {
		view.errorService(exception);
	}

	@Override
	public void finishLoading() {
		view.finishLoading();
	}

	@Override
	public void startLoading(String message, boolean blocking) {
		// Loading messages are shown through the view's showToast.
		view.showToast(message);
	}
}
