package clientcode;

import android.content.Context;
import app.response.LoginConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The client code screen as its presenter sees it.
 */
public interface IClientCodeView {
    void showToast(String message);

    void errorService(HappyException exception);

    void finishLoading();

    /**
     * Receives the configuration found for the submitted code.
     */
    void onLoginConfigLoaded(LoginConfig config);

    Context getContext();

    void showDialog(String title, String message);
}
