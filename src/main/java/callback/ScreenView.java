/*
 * View contract for a screen that shows client config items or an empty state, supplies a token,
 * reports service errors, starts intents and shows login details.
 */
package callback;

import app.view.BaseView;

import android.content.Intent;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ClientConfig;
import app.response.LoginConfig;

public interface ScreenView extends BaseView {

    void showItems(ClientConfig items);

    void onEmpty();

    String getToken();

    void errorService(HappyException exception);

    void startActivityIntent(Intent i);

    void showDetail(LoginConfig u);
}
