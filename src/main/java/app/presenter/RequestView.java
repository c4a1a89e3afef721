/*
 * Callback and control surface implemented by DetailPresenter: RequestPresenter reports through
 * onDataLoaded, showMessage, errorService and finishLoading, while the screen calls load,
 * restoreState and openLink.
 */
package app.presenter;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ContentItem;

public interface RequestView {
    void onDataLoaded(ContentItem response);
    void showMessage(String message);
    void errorService(HappyException exception);
    void finishLoading();
    void load();
    void restoreState(Bundle outState);
    void openLink(String url);
}
