package story.feed;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.BaseActivity;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import strings.StringDecoder;

// The story feed: each answer holds the whole page asked for, so it replaces the stories shown.
@RunWith(RobolectricTestRunner.class)
public class StoryFeedPresenterTest {

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    @After
    public void signOut() {
        UserSession.clearInstance();
    }

    @Test
    public void samePageAnsweredAgainShowsEachStoryOnce() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UserSession.restore(SecureCacheDatabase.getInstance(activity), ResponseParser.parseUserSession("{\"" + d(-130908552925926L)
                + "\":1,\"" + d(-130938617696998L) + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"7\",\"company\":{\"id\":\"1\"},\"config\":{}}}"));
        WallFragment fragment = new WallFragment();
        fragment.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StoryFeedPresenter presenter = new StoryFeedPresenter(fragment, new Bundle());
        ArrayList<Story> page = new ArrayList<>();
        page.add(new Gson().fromJson("{\"id\":\"1\"}", Story.class));

        // As the first answer and then a pull to refresh (loadMore) deliver the same page.
        presenter.onStoriesLoaded(page);
        presenter.onStoriesLoaded(page);

        RecyclerView list = fragment.getView().findViewById(R.id.recycler);
        // One story row and the footer row.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
