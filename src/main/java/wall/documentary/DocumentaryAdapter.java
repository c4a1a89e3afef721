/*
 * Binds a category's documents to a list and sets the item-tap handler.
 */
package wall.documentary;

import android.view.View;

import app.response.CategoryDocuments;

public interface DocumentaryAdapter {

    void setDocuments(CategoryDocuments data);

    void setItemClickListener(View.OnClickListener clickListener);
}
