package app.media;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.MultimediaFile;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import strings.StringDecoder;

// Media viewer options: download and e-mail open directly when only one is allowed, a menu when both are.
@RunWith(RobolectricTestRunner.class)
public class MediaPresenterImplTest {

    private final List<String> calls = new ArrayList<>();
    private final MediaView view = (MediaView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{MediaView.class}, (p, m, args) -> {
                // getContext is answered and not logged. showPopupOptions is logged with its
                // option count, so "showPopupOptions2" means a menu of two.
                if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                calls.add(m.getName() + (m.getName().equals("showPopupOptions") ? ((List<?>) args[0]).size() : ""));
                return null;
            });

    private List<String> optionsFor(String fileJson) {
        MediaPresenterImpl presenter = new MediaPresenterImpl(view);
        Bundle args = new Bundle();
        // The file goes in as a Serializable under the key restoreState reads.
        args.putSerializable(StringDecoder.decode(-391329599951590L), new Gson().fromJson(fileJson, MultimediaFile.class));
        presenter.restoreState(args);
        // Calls made while restoring are dropped so that only showOptions' calls are compared.
        calls.clear();
        presenter.showOptions(null);
        return calls;
    }

    @Test
    public void downloadableFileOpensTheDownloadDialog() {
        assertEquals(List.of("showDownloadDialog"), optionsFor("{\"downloadable\":true}"));
    }

    @Test
    public void mailableFileOpensTheDocumentMenu() {
        // can_email is an int flag, while downloadable is a boolean.
        assertEquals(List.of("showDocumentMenu"), optionsFor("{\"can_email\":1}"));
    }

    @Test
    public void fileAllowingBothOffersAMenuOfTwo() {
        assertEquals(List.of("showPopupOptions2"), optionsFor("{\"downloadable\":true,\"can_email\":1}"));
    }
}
