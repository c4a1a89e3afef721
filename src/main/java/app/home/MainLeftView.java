/*
 * Lists the screen callbacks the presenter uses to drive the left home screen: loading and
 * progress, error reporting, showing a user session, area pages, company settings and biometric
 * results. In MainLeftInteractor most of these calls come from remote-request callbacks, and they
 * are made only while a view is attached.
 */
package app.home;

import android.net.Uri;
import android.os.Bundle;

import app.request.ActionRequest;

import app.events.ActionEvent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.NotificationsResponse;
import app.response.HomeData;

import app.navigation.CompanyAreaNavigation;

import app.session2.SessionMode;

import app.chat2.OutgoingMessage;

public interface MainLeftView {
    void dismissDialog();

    void hideProgress();

    void hideKeyboard();

    void showAreaDetail(ActionRequest action);

    void showSearch();

    void onGoogleSignIn(Task<GoogleSignInAccount> task);

    void showCredentials(String login, String password, String options);

    void refreshList();

    void showRetry();

    void showMessage(String title, String message);

    void showAreaItem(ActionRequest actionRequest, int position);

    void showOfflineMessage();

    void showNotifications();

    boolean handleChoice(ActionEvent event, boolean isNavigation);

    /**
     * Receives a null data object with isAuto false when the biometric login fails.
     */
    void showBiometricResult(HomeData data, boolean isAuto);

    void hideSearch();

    void showTitle(String title);

    void showAreaSection(ActionRequest action, int navItemId);

    /**
     * Receives either the original error or, for non-connection login failures, a new
     * AuthorizationException.
     */
    void errorService(HappyException e);

    /**
     * Called with a null session and empty strings after a connection failure; on success lastJson
     * is the value saveUserSession stored for the user.
     */
    void showUserSession(UserSession session, String json, String lastJson);

    void finishLoading();

    void showLoadingDialog();

    UserSession getUserData();

    void showBiometricPrompt(HomeData data);

    /**
     * oldSettings is the previously cached JSON, or "" when config is null or the request failed.
     */
    void showCompanySettings(NotificationsResponse config, boolean isUpdate, String oldSettings);

    void showWorkingHours();

    String getStoredEmail();

    String getStoredPassword();

    void showPasswordExpiry(String expiry);

    void handleDeepLink(Bundle params, Uri href, String payload);

    HomeData getBiometricState();

    void hideMenuIcon();

    void showMenuIcon();

    void showUserProfile(UserSession session);

    CompanyAreaNavigation getNavigator();

    void showLoginData(String first, String second, String third);

    /**
     * MainLeftInteractor calls this with providers false and navItemId -1.
     */
    void showAreaPage(CompanyArea area, boolean isBookmark, boolean providers, int navItemId);

    void showUserMenu(UserSession session, SessionMode mode);

    void showEmptyState();

    void showEmptyList();

    void showAreaDetails(ActionRequest action);

    void showDialogFor(OutgoingMessage message);

    /** Runs the screen's setup once it is created. */
    void start();
}
