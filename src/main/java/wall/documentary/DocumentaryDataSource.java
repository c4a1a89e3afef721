/*
 * Supplies a category's documents and the user session, and reports asynchronous results to a
 * presenter.
 */
package wall.documentary;

import app.response.CategoryDocuments;
import app.response.UserSession;

interface DocumentaryDataSource {

    void setPresenter(DocumentaryPresenter presenter);

    CategoryDocuments requestData(String categoryId, String externalId);

    UserSession getUserData();
}
