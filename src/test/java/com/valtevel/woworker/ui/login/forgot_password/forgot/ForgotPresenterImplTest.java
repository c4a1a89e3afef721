package com.valtevel.woworker.ui.login.forgot_password.forgot;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import forgot.ForgotView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import strings.StringDecoder;

/** A password reset needs an email; a request the server can't answer ends in an error. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPresenterImplTest {

    private final List<String> calls = new ArrayList<>();
    private final ForgotPresenterImpl presenter = new ForgotPresenterImpl((ForgotView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{ForgotView.class}, (p, m, a) -> {
                if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                // bindBrand is left out of the record so the expected lists hold only the calls
                // under test. errorService is recorded without its argument.
                if (!m.getName().equals("bindBrand")) calls.add(m.getName() + (a == null || m.getName().equals("errorService") ? "" : Arrays.toString(a)));
                return null;
            }), new Intent());

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    @Test
    public void emptyEmailIsRefused() {
        presenter.onSubmit("");
        assertEquals(List.of("showMessage[" + d(-478367112205030L) + d(-478431536714470L) + d(-478444421616358L) + ", "
                + d(-478470191420134L) + d(-478564680700646L) + "]"), calls);
    }

    @Test
    public void resetIsRequestedAndAnUnreachableServerEndsInAnError() throws Exception {
        presenter.onSubmit("ana@example.com");
        // Wait up to about 5 seconds (100 × 50 ms) for errorService. Drain the main looper each
        // round so callbacks posted to it run.
        for (int i = 0; i < 100 && !calls.contains("errorService"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The order is fixed: the confirmation is shown first, loading then ends, and the error
        // comes last.
        assertEquals(List.of("showConfirmation[" + d(-478272622924518L) + "]", "finishLoading", "errorService"), calls);
    }
}
