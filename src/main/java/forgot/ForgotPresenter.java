package forgot;

import app.response.LoginConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What the forgot-password screen and its model call on the presenter.
 */
public interface ForgotPresenter {
    void onSubmit(String text);

    void onRequestSuccess();

    LoginConfig getBrandData();

    void errorService(HappyException e);

    void finishLoading();

    /**
     * Pairs with finishLoading, which ends the loading state that this starts.
     */
    void startLoading(String message, boolean showDialog);
}
