package com.valtevel.woworker.ui.login.client_code;

import static org.junit.Assert.assertEquals;

import clientcode.IClientCodeView;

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

/** The company code is required; a sent code that the server can't answer ends in an error. */
@RunWith(RobolectricTestRunner.class)
public class ClientCodePresenterTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * The view is a proxy that records every call as method name plus arguments, so each test
     * compares the whole ordered call list at once.
     */
    private final ClientCodePresenter presenter = new ClientCodePresenter((IClientCodeView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{IClientCodeView.class}, (p, m, a) -> {
                // getContext returns the test application and is not recorded, so it never shows
                // up in the expected lists.
                if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                // errorService is recorded by name only, which keeps its argument out of the
                // comparison.
                calls.add(m.getName() + (a == null || m.getName().equals("errorService") ? "" : Arrays.toString(a)));
                return null;
            }));

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    @Test
    public void emptyCodeIsRefusedWithoutAsking() {
        presenter.submitCode("");
        assertEquals(List.of("showDialog[" + d(-490543344489190L) + d(-490607768998630L) + d(-490620653900518L) + ", "
                + d(-490646423704294L) + d(-490745207952102L) + "]"), calls);
    }

    @Test
    public void codeIsSentAndAnUnreachableServerEndsInAnError() throws Exception {
        presenter.submitCode("ACME");
        // The answer comes back asynchronously. Poll up to 100 times at 50 ms, about 5 seconds,
        // and drain the main looper each round so posted callbacks reach the proxy.
        for (int i = 0; i < 100 && !calls.contains("errorService"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("showToast[" + d(-490508984750822L) + "]", "finishLoading", "errorService"), calls);
    }
}
