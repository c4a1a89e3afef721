/*
 * Declares what a side-menu screen offers its callers. It displays working-hours status and
 * details, pending home data, and an action request with its status code. It navigates to home,
 * user details and an OpenID sign-in. It also gives access to the host Activity, a LoginView and a
 * SignInView, and accepts a SignInPresenter callback.
 */
package app.sidemenu;

import android.app.Activity;

import app.login.LoginView;
import signin.SignInPresenter;
import app.request.ActionRequest;
import app.response.HomeData;
import app.response.UserSession;
import app.response.WorkingHoursStatus;
import app.session.AuthSession;
import app.session2.SessionMode;
import signin.SignInView;

public interface MenuView {

    void showStatus(WorkingHoursStatus workingHoursStatus);

    void showDetails(WorkingHoursStatus workingHoursStatus);

    void setPending(HomeData homeData);

    void goToHome();

    void dismiss();

    Activity getActivity();

    LoginView getRepository();

    void setCallback(SignInPresenter signInPresenter);

    void openUserDetail(UserSession user, SessionMode sessionMode);

    SignInView getSurveys();

    void showConfig(ActionRequest actionRequest, int statusCode);

    void showPlain(ActionRequest actionRequest, int statusCode);

    void refreshData();

    /** Opens the OpenID sign-in of the client described by the request. */
    void startOpenIdLogin(AuthSession openIdRequest);
}
