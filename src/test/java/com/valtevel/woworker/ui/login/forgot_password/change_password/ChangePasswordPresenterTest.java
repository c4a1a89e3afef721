package com.valtevel.woworker.ui.login.forgot_password.change_password;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.ClientBranding;
import solrato.ChangePasswordScreen;
import strings.StringDecoder;

/** A new password must be filled in twice, meet the company's password level and match. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordPresenterTest {

    private final List<String> calls = new ArrayList<>();

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    private ChangePasswordPresenter screen(int passwordLevel) {
        ChangePasswordScreen view = (ChangePasswordScreen) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ChangePasswordScreen.class},
                (p, m, a) -> {
                    if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                    calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                    return null;
                });
        ClientBranding branding = new Gson().fromJson("{\"client_logo\":\"logo\",\"password_level\":" + passwordLevel + "}", ClientBranding.class);
        ChangePasswordPresenter presenter = new ChangePasswordPresenter(view, new Intent().putExtra(d(-478830968672998L), branding));
        assertEquals(List.of("showLogo[logo]", "setPasswordLevel[" + passwordLevel + "]"), calls);
        calls.clear();
        return presenter;
    }

    private static String dialog(String errors) {
        return "showDialog[" + d(-478998472397542L) + d(-479062896906982L) + d(-479075781808870L) + ", " + errors + "]";
    }

    @Test
    public void emptyPasswordsAreBothReported() {
        screen(0).onSubmit("", "");
        assertEquals(List.of(dialog(d(-479101551612646L) + d(-479213220762342L) + d(-479221810696934L) + d(-479337774813926L))), calls);
    }

    @Test
    public void passwordsThatDifferAreRefused() {
        screen(0).onSubmit("secret1", "secret2");
        assertEquals(List.of(dialog(d(-479470918800102L))), calls);
    }

    @Test
    public void passwordBelowTheCompanyLevelIsRefused() {
        screen(1).onSubmit("a", "a");
        assertEquals(List.of(dialog(d(-479346364748518L) + d(-479359249650406L) + d(-479462328865510L))), calls);
    }
}
