/*
 * Legal data operations whose results go to the LegalView given through setPresenter.
 */
package app.legal;

import app.view.SessionHolder;

public interface LegalRepository extends SessionHolder {

	void setPresenter(LegalView presenter);

	void acceptLegal(String id, boolean accepted);

	void declineLegal(int selectedId);

	void loadLegal();

}
