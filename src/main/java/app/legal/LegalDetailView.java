/*
 * Screen contract for one legal document: its title, content, accepted, declined, rejected or
 * finished state, service errors and messages.
 */
package app.legal;

import app.view.BaseView;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface LegalDetailView extends BaseView {

	void showTitle(String value, boolean firstVisible);

	void showLegalContent(Legal currentLegal, boolean required);

	void showFinished();

	void showDecline(Legal currentLegal);

	void showAccepted();

	void showDocumentState(int tag);

	boolean isMandatory();

	void showRejected();

	void errorService(HappyException exception);

	void showMessage(String message);


}
