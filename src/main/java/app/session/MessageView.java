package app.session;

import app.view.BaseView;

/**
 * View to handle marking messages as read and interacting with screen.
 */
public interface MessageView extends BaseView {

    /**
     * Show progress dialog
     */
    void showProgress();

    /**
     * Show alert dialog with message
     *
     * @param message The message to show
     */
    void showMessage(String message);

    /**
     * Dismiss progress dialog
     */
    void dismissProgress();

}
