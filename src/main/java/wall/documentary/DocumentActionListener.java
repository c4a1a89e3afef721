/*
 * Callbacks for actions on one document: open, edit, download with remote and local file names,
 * share, delete, and showing its menu anchored to a view.
 */
package wall.documentary;

import android.view.View;

import com.valtevel.woworker.beans.Document;

public interface DocumentActionListener {

    void onOpen(Document document);

    void onEdit(Document document);

    void onDownload(Document document, String remoteName, String localName);

    void onShare(Document document);

    void onDelete(Document document);

    void onMenuClick(Document document, View anchorView);
}
