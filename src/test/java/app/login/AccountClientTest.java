package app.login;

import static org.junit.Assert.assertEquals;

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A removal that succeeds reaches the caller as one success and no error.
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
}
