package image;

import android.os.Bundle;

/**
 * The image editor's presenter, as the editor screen and its model see it.
 */
public interface ImageEditorPresenterContract {
    void initialize();

    void resetEdits();

    /**
     * Restores the presenter's state from the given bundle of extras.
     */
    void restoreState(Bundle extras);

    void rotate();

    void save();

    int getPosition();
}
