/*
 * Reports which picker option was chosen. onGalleryOpen also carries the selection limits and the
 * audio and video flags.
 */
package ui.attach;

public interface PickerCallback {

    void onCameraSelected();

    void onVideoSelected();

    void onContactSelected();

    void onDocumentSelected();

    void onGalleryOpen(int maxCount, int maxDuration, boolean includeAudio, boolean includeVideo);

    void onLocationSelected();

    void onFileSelected();
}
