package com.valtevel.woworker.ui.login.create_account.register_user;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.ClientConfig;
import presenter.FormValidationView;
import strings.StringDecoder;

/** Registering needs a name, a last name and a password that meets the company's level, typed twice. */
@RunWith(RobolectricTestRunner.class)
public class RegisterUserPresenterTest {

    private final List<String> calls = new ArrayList<>();

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    /**
     * Fills the form with four answers in the order name, last name, password, confirmation. It
     * then runs the presenter's check with the given company password level.
     */
    private void submit(int passwordLevel, String formErrors, String name, String lastname, String password, String confirmation) {
        GenericFormValidation form = new GenericFormValidation();
        form.setErrors(formErrors);
        form.setGenericFieldAnswers(new ArrayList<>(Arrays.asList(new GenericFieldAnswer(d(-487987838948070L), "", 0, name, ""),
                new GenericFieldAnswer(d(-488026493653734L), "", 0, lastname, ""), new GenericFieldAnswer(d(-488065148359398L), "", 0, password, ""),
                new GenericFieldAnswer(d(-488103803065062L), "", 0, confirmation, ""))));
        RegisterUserPresenter presenter = new RegisterUserPresenter((FormValidationView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FormValidationView.class}, (p, m, a) -> {
                    if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                    if (m.getName().equals("getFormValidation")) return form;
                    // Arguments are always formatted, so a call without arguments would be
                    // recorded as its name followed by "null".
                    calls.add(m.getName() + Arrays.toString(a));
                    return null;
                }));
        // The password level only reaches the presenter through restored state. The ClientConfig
        // carries just password_level, and it must be restored before showAnswers.
        Bundle state = new Bundle();
        state.putSerializable(d(-487824630190822L), new Gson().fromJson("{\"password_level\":" + passwordLevel + "}", ClientConfig.class));
        presenter.restoreState(state);
        presenter.showAnswers();
    }

    private static String dialog(String errors) {
        return "showDialog[" + d(-488142457770726L) + d(-488206882280166L) + d(-488219767182054L) + ", " + errors + "]";
    }

    @Test
    public void formErrorsAreShownBeforeAnyFieldCheck() {
        // Every field is empty, yet only the form error is shown, so form errors stop all field
        // checks.
        submit(0, "bad field", "", "", "", "");
        assertEquals(List.of("showDialog[" + d(-488245536985830L) + d(-488309961495270L) + d(-488322846397158L) + ", bad field]"), calls);
    }

    @Test
    public void everyMissingFieldIsListed() {
        submit(0, "", "", "", "", "");
        // All four empty fields are reported together in one dialog instead of stopping at the
        // first.
        assertEquals(List.of(dialog(d(-488636379009766L) + d(-488743753192166L) + d(-488752343126758L) + d(-488876897178342L)
                + d(-488885487112934L) + d(-489010041164518L) + d(-489018631099110L) + d(-489134595216102L))), calls);
    }

    @Test
    public void differentPasswordsAreRefused() {
        // Level 0 sets no strength rule, so the only fault left is the mismatch.
        submit(0, "", "Ana", "Gil", "secret1", "secret2");
        assertEquals(List.of(dialog(d(-489267739202278L) + d(-489396588221158L))), calls);
    }

    @Test
    public void passwordBelowTheCompanyLevelIsRefusedEvenWhenBothMatch() {
        // At level 2, "a" typed twice matches but is still refused for strength.
        submit(2, "", "Ana", "Gil", "a", "a");
        assertEquals(List.of(dialog(d(-489143185150694L) + d(-489156070052582L) + d(-489259149267686L))), calls);
    }
}
