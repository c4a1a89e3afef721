/*
 * Shows the OpenID sign-in screen and hands the result back to whatever started it. onCreate
 * builds the view binding and an AuthFlowPresenter, feeds it the launch extras and resumes it.
 * From then on the presenter drives the screen through the AuthFlowView callbacks, and AppAuth
 * responses are routed back to it through handleAuthorizationResponse. The screen always ends with
 * finish(): success returns RESULT_OK with two string extras, and every failure path returns a
 * bare result code.
 */
package com.valtevel.woworker.ui.login.open_id;

import static strings.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityOpenIdLoginBinding;

import app.auth.AuthFlowPresenter;
import app.auth.AuthFlowView;
import app.auth.AuthPresenter;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;

import openid.OpenIdAuthHandler;
import openid.OpenIdFlow;
import app.session.AuthSession;
import app.session.UserInfo;

public class OpenIDLoginActivity extends AppCompatActivity implements AuthFlowView, OpenIdAuthHandler {

    /**
     * Assigned in onCreate. showLoading, hideLoading and both OpenIdFlow builders dereference it,
     * so none of them may run before onCreate.
     */
    private ActivityOpenIdLoginBinding binding;

    private AuthPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = ActivityOpenIdLoginBinding.inflate(getLayoutInflater())).getRootLayout());
        // The presenter gets this activity as its view, so its callbacks land on the overrides
        // below.
        presenter = new AuthFlowPresenter(this);

        if (getIntent() != null) {
            // getExtras() can be null, so restoreState must accept a null bundle.
            presenter.restoreState(getIntent().getExtras());
        }
        // Resumed only after restoreState, so the presenter continues from the restored state
        // instead of starting fresh.
        presenter.resume();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void handleAuthorizationResponse(net.openid.appauth.AuthorizationResponse authorizationResponse,
                                            AuthorizationException error,
                                            AuthorizationService tokenResponse) {
        // The response or error is reported first, then performAuthorization runs with the
        // AuthorizationService passed in as the third argument (named tokenResponse here).
        presenter.onAuthResponse(authorizationResponse, error);
        presenter.performAuthorization(authorizationResponse, tokenResponse);
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishWithCode(int resultCode) {
        // Goes through showError, which sets the result code and finishes.
        showError(resultCode);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void failWithError(AuthorizationException er) {
        // On an authorization error the result code is RESULT_CANCELED, with no data Intent.
        showError(Activity.RESULT_CANCELED);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onLoginSuccess(String content, String access_token) {
        Intent returnIntent = new Intent();
        // The caller reads the content and access token back under these two decoded keys.
        returnIntent.putExtra(decode(-486098053337830L), content);
        returnIntent.putExtra(decode(-486141003010790L), access_token);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    @Override
    public void hideLoading() {
        // INVISIBLE hides the bar but keeps its layout space, so the content does not shift.
        binding.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity. Anything that needs an activity
        // should use getActivity() instead.
        return getApplicationContext();
    }

    @Override
    public void startOpenIdSession(AuthSession session) {
        // The flow is anchored to binding.content and given the activity itself as its context.
        new OpenIdFlow.Builder()
                .setAnchor(binding.content)
                .setSession(session)
                .setContext(this)
                .build()
                .start();
    }

    @Override
    public void showOpenIdUserInfo(UserInfo userInfo) {
        new OpenIdFlow.Builder()
                .setAnchor(binding.content)
                .setContext(this)
                .setUserInfo(userInfo)
                .buildForUserInfo()
                .show();
    }

    // AuthFlowView: the presenter's steps map onto the OpenID flow of this screen.

    @Override
    public void saveSession(AuthSession session) {
        // Saving a session here means starting the OpenID flow with it.
        startOpenIdSession(session);
    }

    @Override
    public void showLoading(int step) {
        // The step number is ignored, so every step shows the same progress bar.
        showLoading();
    }

    @Override
    public void showUserInfo(UserInfo user) {
        showOpenIdUserInfo(user);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showDialog(String title, String content) {
        // A null listener on the OK button just dismisses the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
