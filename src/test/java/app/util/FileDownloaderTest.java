package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import app.net2.LocalServer;
import java.io.File;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// A downloaded file is saved in the app's downloads folder under the address's last segment.
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Test
    public void segmentWithEncodedParentPartsIsSavedInTheDownloadsFolder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MockWebServer server = LocalServer.start();
        Uri[] saved = new Uri[1];
        new FileDownloader(activity, (ok, uri) -> saved[0] = uri, false)
                .start(server.url("/media/..%2F..%2Fnote.txt").toString(), null);
        for (int i = 0; i < 100 && saved[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getCanonicalFile(),
                new File(saved[0].getPath()).getCanonicalFile().getParentFile());
    }
}
