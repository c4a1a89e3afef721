/*
 * Contract for the login presenter: attaching a SessionView, starting login, code and detail
 * requests, saving or clearing the stored user session and exposing the cache database.
 */
package session;

import app.response.LoginConfig;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;

import app.list.ListType;

public interface SessionPresenter {

    void setView(SessionView sessionView);

    String getSavedName();

    void requestLogin(String url, String user, String pass);

    void clearSession();

    void sendCode(String code);

    void requestDetail(String url, String item, String iframe, int typeLogin, ListType type);

    SecureCacheDatabase getDataBase();

    /**
     * Which argument plays which role is set by the implementation, which hashes some of them
     * before storing.
     */
    void saveUserSession(UserSession userSession, String user, String pass, String bundle,
                         LoginConfig config, boolean isGSA);

    UserSession getUserData();
}
