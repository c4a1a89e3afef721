package app.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A removal or sign-out that succeeds reaches the caller as one success and no error.
@RunWith(RobolectricTestRunner.class)
public class AccountClientTest {

    private final List<String> results = new ArrayList<>();

    private final ResultCallback<Void> removed = new ResultCallback<Void>() {
        @Override
        public void onSuccess(Void data) {
            results.add("success");
        }

        @Override
        public void onError(String error) {
            results.add("error");
        }
    };

    @Test
    public void removedAccountIsReportedOnlyAsASuccess() {
        IMultipleAccountPublicClientApplication application = (IMultipleAccountPublicClientApplication) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IMultipleAccountPublicClientApplication.class}, (p, m, args) -> {
                    if (m.getName().equals("removeAccount")) {
                        ((IMultipleAccountPublicClientApplication.RemoveAccountCallback) args[1]).onRemoved();
                    }
                    return null;
                });
        new MultiAccountClient(application).removeAccount(null, removed);
        assertEquals(List.of("success"), results);
    }

    @Test
    public void signOutIsReportedOnlyAsASuccess() {
        List<MsalClient> clients = new ArrayList<>();
        MsalClient.create(RuntimeEnvironment.getApplication(), "single", new ResultCallback<MsalClient>() {
            @Override
            public void onSuccess(MsalClient client) {
                clients.add(client);
            }

            @Override
            public void onError(String error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        clients.get(0).removeAccount(null, removed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success"), results);
    }
}
