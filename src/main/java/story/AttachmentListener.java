/*
 * Two callbacks fired just before an attachment opens: one for a document, one for media.
 */
package story;

public interface AttachmentListener {

    void onDocumentOpening();

    void onMediaLoading();
}
