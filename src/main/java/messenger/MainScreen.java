/*
 * Contract for the screen that the presenter drives: switching to login or main content, opening
 * links and shared content, showing the user, dialogs and prompts, the push-registration check,
 * and error reporting.
 */
package messenger;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.HomeData;
import app.response.UserSession;

public interface MainScreen extends BaseView {

    void showMainContent();

    void showLogin();

    boolean shouldRegisterPush();

    void showUser(HomeData user);

    void showUpdateDialog();

    void showDefault();

    void errorService(HappyException exception);

    void openSharedContent(String action);

    void initLifecycle();

    void onDataReady();

    void openUrl(String url);

    void showFingerprintPrompt();

    void showUserInfo(UserSession user);
}
