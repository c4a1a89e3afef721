package image;

/**
 * The image editor's model; it reports to the presenter it is attached to.
 */
public interface ImageEditorModelContract {
    /**
     * Sets the presenter that receives everything the model reports.
     */
    void attachView(ImageEditorPresenterContract presenter);
}
