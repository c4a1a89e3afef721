/*
 * Declares the callbacks of a screen that loads multimedia files for a pending survey, including
 * loading indicators, file access and clearing, errors and whether leaving is allowed.
 */
package app.questions;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.Survey;

import java.util.ArrayList;

public interface MultimediaView {

    void startLoading(String token, boolean showMessage);

    void showLoading();
    void hideLoading();
    ArrayList<MultimediaFile> getFiles();
    Survey getPendingFile();
    void hideProgress();
    void errorService(HappyException exception);
    void finishLoading();
    boolean canLeave();
    void clearFiles();
    boolean hasFiles();
    void refreshFiles();
}
