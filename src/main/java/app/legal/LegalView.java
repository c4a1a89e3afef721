/*
 * Presenter-side callbacks for the legal flow; LegalModel reports titles, documents, loading,
 * errors and onContinue through it.
 */
package app.legal;

import android.content.Intent;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.session2.SessionManager;

public interface LegalView {

	void handleIntent(Intent intent);

	void errorService(HappyException exception);

	void onAccepted();

	void finishLoading();

	void onNext();

	void openDocument();

	boolean isFirstLegal();

	/**
	 * answer is the selected answer; 2 is treated as the acceptance answer by the presenter.
	 */
	void onAnswer(int answer, boolean isChecked);

	SessionManager getPresenterState();

	void setAccepted(boolean accepted);

	/**
	 * LegalModel calls this after a successful accept request.
	 */
	void onContinue();

	void showTitle(String source);

	void showLegal(Legal legal);

	void showLoading();

	/**
	 * LegalModel passes false for showSplash in every call.
	 */
	void startLoading(String message, boolean showSplash);

}
