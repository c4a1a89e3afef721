package com.valtevel.woworker.ui.login.create_account.register;

import static org.junit.Assert.assertEquals;

import app.net2.LocalServer;
import callback.DataCallback;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The sign-up token is checked at the register_mail endpoint.
@RunWith(RobolectricTestRunner.class)
public class RegisterServiceTest {

    @Test
    public void signUpTokenGoesToRegisterMail() throws Exception {
        MockWebServer server = LocalServer.start();
        RegisterService service = new RegisterService(RuntimeEnvironment.getApplication());
        service.onSelected(LocalServer.view(DataCallback.class, null));
        service.onResult(null, "TOKEN1");
        assertEquals("/api/register_mail", LocalServer.path(server));
    }
}
