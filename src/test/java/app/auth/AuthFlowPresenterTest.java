package app.auth;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.AuthSession;
import strings.StringDecoder;

/** OpenID login: a missing session or token is an error; the provider's configuration is kept with the session. */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowPresenterTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Every view call is recorded as its name and arguments; getContext returns the application so
     * the presenter has a context.
     */
    private final AuthFlowPresenter presenter = new AuthFlowPresenter((AuthFlowView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{AuthFlowView.class}, (p, m, a) -> {
                if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                calls.add(m.getName() + Arrays.toString(a));
                return null;
            }));
    private final AuthorizationServiceConfiguration provider = new AuthorizationServiceConfiguration(
            Uri.parse("https://id.example/auth"), Uri.parse("https://id.example/token"));

    @Test
    public void redirectFlowWithoutARestoredSessionShowsError1() {
        Bundle state = new Bundle();
        // Restores only this int, with no session, so resume has no session to continue and
        // reports error 1.
        state.putInt(StringDecoder.decode(-485694326412006L), 1);
        presenter.restoreState(state);
        presenter.resume();
        assertEquals(List.of("showError[1]"), calls);
    }

    @Test
    public void tokenResponseWithoutAccessTokenShowsError4() {
        TokenRequest request = new TokenRequest.Builder(provider, "client").setGrantType("refresh_token").setRefreshToken("r").build();
        // A response built from the request alone carries no access token, which the presenter
        // reports as error 4.
        presenter.onTokenResponse(new TokenResponse.Builder(request).build());
        assertEquals(List.of("showError[4]"), calls);
    }

    @Test
    public void providerConfigurationIsSavedWithTheRestoredSession() {
        AuthSession session = new AuthSession("api", 3, "https://id.example", "app://redirect", "", "key");
        Bundle state = new Bundle();
        state.putSerializable(StringDecoder.decode(-485715801248486L), session);
        presenter.restoreState(state);
        // Registration stores the provider on the restored session and saves it once; the JSON
        // comparison checks content, not object identity.
        presenter.onRegistrationComplete(provider);
        assertEquals(List.of("saveSession[" + session + "]"), calls);
        assertEquals(provider.toJsonString(), session.getEndSessionResponse().toJsonString());
    }
}
