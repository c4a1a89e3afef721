package forgot;

import app.response.LoginConfig;

/**
 * Sends the password reset request for an email of the given brand.
 */
public interface ForgotModel {
    void requestReset(LoginConfig brand, String email);

    /**
     * The model reports its results to this presenter, so set it before calling requestReset.
     */
    void setPresenter(ForgotPresenter presenter);
}
