/*
 * Declares what the session presenter needs from its screen: loading state, alerts and service
 * errors, list item updates, intents for navigation and the current selection.
 */
package session;

import android.content.Intent;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.LoginConfig;
import app.response.UserSession;

import app.list.ListType;

public interface SessionView {

    boolean isLoggedIn();

    void showEmptyView();

    void setProgress(int progress);

    void showNotification(int type, String options, String url);

    LoginConfig getCurrentItem();

    int getCount();

    Intent getHomeIntent();

    void startActivityFor(Intent intent);

    Intent getIntentFor(LoginConfig item);

    Intent getDetailIntent(LoginConfig item);

    void showTitle(String title);

    void setTabIndex(int type);

    int getStatus();

    void showDialog(String back, String job);

    void hideKeyboard();

    void refresh();

    void setResultCode(int resultCode);

    void showItem(LoginConfig item);

    void updateItem(LoginConfig item, int pos);

    void errorService(HappyException exception);

    /**
     * SessionPresenterImpl calls this after successful user or detail loads, passing the mail
     * string as the second argument.
     */
    void onUserReady(UserSession userSession, String bkg);

    ListType getSelectedItem();

    void showAlert(String title, String code, int type);

    /**
     * The presenter calls this on each result path, including failures, after showLoading at
     * request start.
     */
    void finishLoading();

    void showLoading();
}
