package session;

import app.response.LoginConfig;
import app.view.BaseView;

import com.valtevel.woworker.ui.login.login.LoginOptions;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.result.ResultItem;

public interface MainView extends BaseView {

    void showWelcome();

    void setItemEnabled(int id, boolean enable);

    void setEmail(String email);

    void hideMenu();

    void showHome();

    void setEnabledScan();

    void setDisabledScan();

    void showResult(ResultItem resultItem);

    void showMessage(String message);

    void showOptions(LoginOptions options);

    void errorService(HappyException exception);

    void showLogin();

    void updateItem(LoginConfig item, int pos);
}
