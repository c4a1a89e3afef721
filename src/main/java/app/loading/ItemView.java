/*
 * View contract for showing a client's branding, login configuration data or a service error.
 */
package app.loading;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ClientBranding;
import app.response.LoginConfig;

public interface ItemView extends BaseView {

    void onSuccess(ClientBranding response, String type, String typeData);

    void errorService(HappyException service);

    void showData(LoginConfig response);

}
