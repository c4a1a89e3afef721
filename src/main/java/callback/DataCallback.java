/*
 * Callback contract for a loading screen: returns a login configuration, reports client configs by
 * position, shows messages and errors, and brackets work with start and finish loading calls.
 */
package callback;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ClientConfig;
import app.response.LoginConfig;

public interface DataCallback {

    LoginConfig getResult();

    void showMessage(String message);

    void onItemLoaded(int position, ClientConfig response);

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean smile);
}
