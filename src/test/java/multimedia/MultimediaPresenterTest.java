package multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net2.LocalServer;
import app.response.MultimediaPage;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import multimedia2.MultimediaAdapter;
import strings.StringDecoder;

// The general multimedia section walks past an empty page to the next one, and its load-more row loads more.
@RunWith(RobolectricTestRunner.class)
public class MultimediaPresenterTest {

    @After
    public void signOut() {
        UserSession.clear();
    }

    @Test
    public void anEmptyPageWithMorePagesLeftRequestsTheNextPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.restore(SecureCacheDatabase.getInstance(activity), ResponseParser.parseUserSession("{\""
                + StringDecoder.decode(-130908552925926L) + "\":1,\"" + StringDecoder.decode(-130938617696998L) + "\":1,\""
                + StringDecoder.decode(-131750366515942L) + "\":{\"id\":\"u1\"}}"));
        MockWebServer server = LocalServer.start();
        MultimediaPresenter presenter = new MultimediaPresenter(LocalServer.view(MultimediaScreen.class, activity),
                new Intent().putExtra(StringDecoder.decode(-348225308168934L), true));
        server.takeRequest(5, TimeUnit.SECONDS);
        presenter.onItemsLoaded(new Gson().fromJson("{\"total_pages\":3,\"multimedia_content\":[]}", MultimediaPage.class));
        String next = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        server.shutdown();
        assertTrue(next, next.contains("\"page\":1"));
    }

    @Test
    public void theLoadMoreRowTakesTapsOnceMorePagesFollowASinglePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] taps = new int[1];
        MultimediaAdapter adapter = new MultimediaAdapter(activity, new ArrayList<>(), new ArrayList<>(), 0, 1, v -> taps[0]++);
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(new FrameLayout(activity), 3);
        adapter.onBindViewHolder(footer, 0);
        adapter.addMedia(new ArrayList<>(), new ArrayList<>(), 0, 3, true);
        adapter.onBindViewHolder(footer, 0);
        footer.itemView.performClick();
        assertEquals(1, taps[0]);
    }
}
