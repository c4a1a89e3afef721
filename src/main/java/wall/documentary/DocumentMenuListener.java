/*
 * Callbacks for a document's menu: show details, share, and filter by category name.
 */
package wall.documentary;

import com.valtevel.woworker.beans.Document;

public interface DocumentMenuListener {

    void onDocumentDetails(Document document);

    void onDocumentShare(Document document);

    void onDocumentFilter(String categoryName);
}
