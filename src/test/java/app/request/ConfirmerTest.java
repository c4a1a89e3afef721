package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.net2.LocalServer;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A confirmation that cannot reach the server is reported to its callback.
@RunWith(RobolectricTestRunner.class)
public class ConfirmerTest {

    @Test
    public void unreachableServerIsReportedAsAConnectionFailure() throws Exception {
        // A server that has stopped: the call cannot connect.
        LocalServer.start().shutdown();

        List<HappyException> failures = new ArrayList<>();
        Confirmer.confirm("t", new Confirmer.ConfirmCallback() {
            @Override
            public void onConfirmed() {
            }

            @Override
            public void failureCall(HappyException exception) {
                failures.add(exception);
            }
        });
        // The answer comes back on the main thread.
        for (int i = 0; i < 100 && failures.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, failures.size());
        assertTrue(failures.get(0) instanceof ConnectionServiceException);
    }
}
