/*
 * Receives a login configuration with a version string, and a selected item as a DataCallback.
 */
package callback;

import app.response.LoginConfig;

public interface ListCallback {

    void onResult(LoginConfig response, String version);

    void onSelected(DataCallback item);
}
