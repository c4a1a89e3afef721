/*
 * Callbacks a presenter uses to show loading, report a failed request and leave the screen.
 */
package app.story.create;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface LoadingView {
    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean hasErrorLayout);

    void goBack();
}
