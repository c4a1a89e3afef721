/*
 * Declares what the main screen must offer beyond BaseView: loading and refresh state, main, empty
 * and default content, user details, avatar and header, badges and counters, tabs, titles and
 * labels, decorations, dialogs and account selection. Only methods are declared, so any ordering
 * rules between calls such as showLoading, setLoading and hideRefresh are left to the
 * implementation.
 */
package app.home;

import app.view.BaseView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.HomeData;

import app.chat2.OutgoingMessage;

/**
 * Main screen contract, extending BaseView. It is separate from MainLeftView even though both
 * declare errorService, finishLoading and refreshContent.
 */
public interface MainView extends BaseView {

    void showLoading();

    void showSidebar();

    void showUserDetails(UserSession session, String title, boolean providers, boolean isVisible);

    boolean isRefreshing();

    void hideMainContent();

    void showEmptyView();

    /**
     * Returns a yes or no for the given biometric data; the rule lives in the implementing class.
     */
    boolean isBiometricAllowed(HomeData biometricData);

    /**
     * Takes a visibility flag together with the count to show.
     */
    void showCounter(boolean show, int counter);

    void showMessageFor(String text, UserSession session);

    void showUser(UserSession session);

    void showError(String title);

    void hideEmptyView();

    void showUserInfo(UserSession session);

    void showBackground();

    void clearBadge();

    void showLabel(String navigationLabel);

    void finishLoading();

    void showUserAvatar(UserSession session);

    void hideTab();

    void showBadge(String badge);

    void errorService(HappyException e);

    void applyDecoration(Decoration decoration);

    void showSnackbar(String message);

    void showTab(int itemId);

    void initLifecycle();

    void showDefaultState();

    void refreshContent();

    void showTitleText(String title);

    void showAreaView(CompanyArea companyArea, boolean showMenu, boolean isOpen, int position);

    void showDialogView(OutgoingMessage message);

    void onAccountSelected(String accountName, GoogleSignInAccount account);

    void setLoading(boolean status);

    void showUserCard(UserSession session);

    void showMessageText(String message);

    void hideRefresh();

    void showMainContent();

    void showUserHeader(UserSession session);

    void showCalendar();

    void showHeader();

    void showInitialScreen();

    void showProfile(UserSession session);

    /** The progress shown for a step has ended. */
    void hideProgress();
}
