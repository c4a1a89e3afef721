package layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.wall.chat.videocall.VideocallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import app.base.BaseActivity;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import strings.StringDecoder;

/** The video call and the external content screen tint their horizontal progress bar and hold the web view. */
@RunWith(RobolectricTestRunner.class)
public class WebContentScreensTest {

    private static void assertTintedBar(BaseActivity activity) {
        assertNotNull(((ProgressBar) activity.findViewById(R.id.progress_bar)).getProgressDrawable());
    }

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    @Test
    public void videoCallOpensWithItsWebViewUnderTheLoadingView() {
        // as WallChatFragment.startVideoCall starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideocallActivity.class)
                .putExtra(StringDecoder.decode(-454938065605350L), "https://localhost/room")
                .putExtra(StringDecoder.decode(-454972425343718L), "7")
                .putExtra(StringDecoder.decode(-455006785082086L), "Ana");
        VideocallActivity activity = Robolectric.buildActivity(VideocallActivity.class, intent).setup().get();
        assertTintedBar(activity);
        ViewGroup content = activity.findViewById(R.id.content_layout);
        assertTrue(content.getChildAt(content.getChildCount() - 2) instanceof WebView);
    }

    @Test
    public void videoCallKeepsALinkToAnotherHostOutOfItsWebView() {
        // the call's address under the key VideocallPresenter reads
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideocallActivity.class)
                .putExtra(StringDecoder.decode(-460104911262438L), "https://localhost/room");
        VideocallActivity activity = Robolectric.buildActivity(VideocallActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(R.id.content_layout);
        WebView webView = (WebView) content.getChildAt(content.getChildCount() - 2);
        WebResourceRequest link = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://other.example/page"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        assertEquals("https://localhost/room", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://localhost/room/2");
        assertEquals("https://localhost/room/2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void externalContentOpensWithItsWebViewBehindTheControls() throws Exception {
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()), ResponseParser.parseUserSession("{\"" + d(-130908552925926L)
                + "\":1,\"" + d(-130938617696998L) + "\":1,\"" + d(-131419654034150L) + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"7\"}}"));
        // as SignatureFragment.openExternalContent starts it, for a signed-in user
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExternalContentWebviewActivity.class)
                .putExtra(StringDecoder.decode(-293924036645606L), "https://localhost/sign");
        ExternalContentWebviewActivity activity = Robolectric.buildActivity(ExternalContentWebviewActivity.class, intent).setup().get();
        assertTintedBar(activity);
        ViewGroup fragmentRoot = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        assertTrue(((ViewGroup) fragmentRoot.findViewById(R.id.container)).getChildAt(0) instanceof WebView);
        UserSession.clearInstance();
    }
}
