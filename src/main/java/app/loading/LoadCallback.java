/*
 * Receives a loaded login configuration with its type values and attaches a loading view.
 */
package app.loading;

import app.response.LoginConfig;

public interface LoadCallback {

    void showResult(LoginConfig response, String type, String typeData);

    void attachView(LoadingView view);

}
