/*
 * Declares the screen operations a main view must provide: welcome, home, login, splash and
 * profile screens, menu items, messages, options and service errors, on top of BaseView.
 */
package session;

import app.response.LoginConfig;
import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.session.AuthSession;
import options.OptionItem;

public interface MainView extends BaseView {

    void showWelcome();

    void setItemEnabled(int id, boolean enable);

    void setEmail(String email);

    void hideMenu();

    void showHome();

    void showResult(AuthSession session);

    void showMessage(String message);

    void showOptions(OptionItem options);

    void errorService(HappyException exception);

    void showLogin();

    void updateItem(LoginConfig item, int pos);

    void showSplash();

    void showProfile();
}
