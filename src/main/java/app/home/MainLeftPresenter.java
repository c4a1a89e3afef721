/*
 * Lists what the left home screen asks of its presenter: storing sessions and credentials, three
 * login paths (stored credentials, cached user and biometric), area lookup and paging, company
 * settings, push token registration, and assorted flags. Methods that return values read stored
 * state at once; void request methods report later through the MainLeftView passed to attachView,
 * so that should be called first.
 */
package app.home;

import app.request.ActionRequest;

import app.response.NotificationsResponse;
import app.response.UserSession;
import app.response.LoginConfig;

import app.session2.BiometricListener;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.WorkingHoursConfig;

public interface MainLeftPresenter {

    void setClientColor(String color);

    void clearSavedCredentials();

    void setCacheFlag(boolean useCache);

    void attachView(MainLeftView view);

    void setWorkingHoursConfig(WorkingHoursConfig config);

    void loadCachedUser();

    UserSession getUserByCredentials(String loginUser, String password);

    LoginConfig getCachedUser();

    void requestAreaList(ActionRequest request, int page);

    void setWorkingHoursIntroEnabled(boolean enabled);

    void requestAreaWithSettings(ActionRequest request);

    void setClientId(String clientId);

    String getStoredUserKey();

    void openMenuItem(BiometricListener listener);

    void runWithLoading();

    CompanyArea findArea(String areaId, boolean performSearch);

    boolean wasIntentConsumed();

    NotificationsResponse getCompanySettings();

    boolean isFingerprintEnabled();

    void requestAreaPage(ActionRequest request, int page);

    void clearSession();

    void loginWithStoredCredentials();

    /**
     * Returns the session as stored, whose id may be the one later stored values are keyed by.
     */
    UserSession saveUserSession(UserSession session, String password);

    UserSession getUserData();

    boolean shouldCleanCache();

    void requestBiometricLogin(boolean isAutomatic);

    void requestClientInfo();

    String getStoredEmail();

    boolean isLoggedIn();

    void fetchPushToken();

    void setStoredEmail(String loginUser);

    void logoutUserWSError();

    void requestCompanyConfig(boolean updateCache);

    boolean isTokenSent();

    void refreshView();

    void setLoggedIn(boolean loggedIn);

    void showMenu();

    void openUserProfile(UserSession session);

    void setPasswordExpiration(String expiration);

    boolean shouldShowWorkingHoursIntro();

    void clearNotifications();

    String getPasswordExpiration();
}
