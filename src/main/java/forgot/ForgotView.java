package forgot;

import android.content.Context;
import app.response.LoginConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The forgot-password screen as its presenter sees it.
 */
public interface ForgotView {
    void bindBrand(LoginConfig brand);

    void showMessage(String title, String text);

    /**
     * Takes a single message, unlike showMessage, which takes both a title and a text.
     */
    void showConfirmation(String message);

    void errorService(HappyException e);

    void finishLoading();

    void navigateToVerification();

    Context getContext();
}
