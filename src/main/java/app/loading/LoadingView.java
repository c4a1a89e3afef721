/*
 * Loading-screen contract: start and finish loading, show messages, errors and branding items, and
 * supply the current login configuration.
 */
package app.loading;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ClientBranding;
import app.response.LoginConfig;

public interface LoadingView {

    void startLoading(String title, boolean silent);

    void finishLoading();

    void showMessage(String message);

    LoginConfig getData();


    void showItem(ClientBranding response, String type);

    void errorService(HappyException service);

}
