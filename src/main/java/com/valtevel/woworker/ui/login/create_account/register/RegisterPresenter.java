/*
 * Drives the registration screen: it reads the optional LoginConfig from the launching intent,
 * shows it at once, validates the typed identifier and asks the service to register it. The
 * service's answer is routed in onItemLoaded: verification 1 goes to the verification step;
 * otherwise a ClientConfig with customRegistration 1 gets an intent from RegisterHeaderFactory,
 * and any other goes to the standard user-registration screen. The view must be a
 * RegisterActivity, because the header factory receives the cast activity.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import callback.ListCallback;
import callback.DataCallback;
import callback.ScreenView;

import app.response.LoginConfig;
import app.response.ClientConfig;

import app.ui.header.RegisterHeaderFactory;

import app.util.StringUtils;

import strings.StringDecoder;

class RegisterPresenter implements DataCallback {

    private final ScreenView view;
    private final ListCallback service;
    private final RegisterHeaderFactory helper;

    private LoginConfig account;

    protected RegisterPresenter(ScreenView view, Intent intent) {
        this.view = view;
        this.service = new RegisterService(view.getContext());
        // Links the service back to this presenter before any request can be sent.
        service.onSelected(this);
        // The cast ties this presenter to RegisterActivity; any other ScreenView throws
        // ClassCastException here.
        this.helper = new RegisterHeaderFactory((RegisterActivity) view.getActivity());

        readIntent(intent);

        // Runs inside the constructor, so the activity's views must already exist; account may
        // still be null here.
        view.showDetail(account);
    }

    @Override
    public void showMessage(String token) {
        String errors = validate(token);
        if (TextUtils.isEmpty(errors)) {
            // account may be null, in which case the service uses its default client id.
            service.onResult(account, token);
        } else {
            String title = StringUtils.translate(StringDecoder.decode(-487077305881318L)) +
                    StringDecoder.decode(-487141730390758L) +
                    StringUtils.translate(StringDecoder.decode(-487154615292646L));
            view.showDialog(title, errors);
        }
    }

    @Override
    public void onItemLoaded(int verification, ClientConfig clientConfig) {
        view.finishLoading();
        if (verification == 1) {
            view.onEmpty();
        } else {
            // For example, verification 0 with customRegistration 1 launches the factory's intent
            // built from the current input, the password level and the config, while
            // customRegistration 0 opens the standard screen.
            if (clientConfig.getCustomRegistration() == 1) {
                view.startActivityIntent(helper.buildIntent(
                        view.getToken(),
                        clientConfig.getPasswordLevel(),
                        clientConfig
                ));
            } else {
                view.showItems(clientConfig);
            }
        }
    }

    @Override
    public void errorService(HappyException exception) { view.errorService(exception); }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean needLock) {
        // needLock is not used; each loading message opens the view's progress dialog.
        view.showToast(message);
    }

    @Override
    public LoginConfig getResult() {
        return account;
    }

    private String validate(String token) {
        StringBuilder messages = new StringBuilder();

        if (TextUtils.isEmpty(token)) {
            messages.append(StringUtils.translate(StringDecoder.decode(-487180385096422L)));
            messages.append(StringDecoder.decode(-487274874376934L));
        }

        return messages.toString();
    }

    private void readIntent(Intent intent) {
        // Without this extra, account stays null and showDetail receives null.
        if (intent.hasExtra(StringDecoder.decode(-487017176339174L))) {
            account = (LoginConfig) intent.getSerializableExtra(StringDecoder.decode(-487047241110246L));
        }
    }
}
