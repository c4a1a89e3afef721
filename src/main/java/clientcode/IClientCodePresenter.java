package clientcode;

import app.response.LoginConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The client code screen's presenter, called by the screen and by the code service.
 */
public interface IClientCodePresenter {
    /**
     * The code as the user typed it.
     */
    void submitCode(String code);

    void onConfigLoaded(LoginConfig config);

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean needLock);
}
