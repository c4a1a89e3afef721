package app.story.binders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.StoryItemBinding;
import app.feed2.FeedActionListener;
import app.feed2.StoryViewHolder;
import app.response.UserSession;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Story;
import images.ImageLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import strings.StringDecoder;

import java.lang.reflect.Proxy;

// Wall cells: which binder draws each story type, the review badge shown on manually validated stories, and a rebound event row.
@RunWith(RobolectricTestRunner.class)
public class BinderRegistryTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final UserSession me = new Gson().fromJson("{\"id\":\"7\"}", UserSession.class);
    private final BinderRegistry registry = new BinderRegistry(activity, null, null, me);

    private StoryBinder binderFor(int storyType) {
        return registry.getBinder(registry.getLayoutTypeFor(storyType));
    }

    private String badgeFor(String storyJson) {
        LinearLayout layout = new LinearLayout(activity);
        new StoryPlainBinder(activity, null, null, me).showValidationStatus(layout, new Gson().fromJson(storyJson, Story.class));
        return layout.getChildCount() == 0 ? null : ((TextView) layout.getChildAt(0)).getText().toString();
    }

    @Test
    public void eachStoryTypeIsDrawnByItsBinder() {
        assertTrue(binderFor(1) instanceof StoryImportantBinder);
        assertTrue(binderFor(5) instanceof StoryImportantBinder);
        assertTrue(binderFor(20) instanceof StoryImportantBinder);
        assertTrue(binderFor(7) instanceof IdeaStoryBinder);
        assertTrue(binderFor(6) instanceof StoryIdeaBinder);
        assertTrue(binderFor(4) instanceof StoryPlainBinder);
        assertTrue(binderFor(10) instanceof EventStoryBinder);
        assertTrue(binderFor(9) instanceof DaysCounterBinder);
        assertTrue(binderFor(21) instanceof StoryImageBinder);
        assertTrue(binderFor(22) instanceof StoryTextBinder);
    }

    @Test
    public void unknownStoryTypeHasNoBinder() {
        assertEquals(-1, registry.getLayoutTypeFor(2));
        assertNull(binderFor(2));
    }

    @Test
    public void authorOfAManuallyValidatedStorySeesItsReviewState() {
        assertEquals(StringDecoder.decode(-401358348587750L).toUpperCase(),
                badgeFor("{\"user_id\":\"7\",\"manual_validation\":1}"));
        assertEquals(StringDecoder.decode(-401448542900966L).toUpperCase(),
                badgeFor("{\"user_id\":\"7\",\"manual_validation\":1,\"reviewed\":1}"));
        assertEquals(StringDecoder.decode(-401525852312294L).toUpperCase(),
                badgeFor("{\"user_id\":\"7\",\"manual_validation\":1,\"reviewed\":1,\"valid\":1}"));
        assertEquals(StringDecoder.decode(-401590276821734L).toUpperCase(),
                badgeFor("{\"user_id\":\"7\",\"manual_validation\":1,\"valid\":1}"));
    }

    @Test
    public void otherReadersSeeABadgeOnlyOnReviewedStories() {
        assertEquals(StringDecoder.decode(-401633226494694L).toUpperCase(),
                badgeFor("{\"user_id\":\"8\",\"manual_validation\":1,\"reviewed\":1}"));
        assertNull(badgeFor("{\"user_id\":\"8\",\"manual_validation\":1}"));
    }

    @Test
    public void reboundInformativeEventKeepsOneManagerButton() {
        FeedActionListener listener = (FeedActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FeedActionListener.class}, (p, m, a) -> m.getReturnType() == boolean.class ? false : null);
        Story event = new Gson().fromJson("{\"id\":\"1\",\"event_informative\":1,\"event_managers\":[\"7\"]}", Story.class);
        // The row's own views ask for the inflater under a hidden service name.
        LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                return name.startsWith("_") ? LayoutInflater.from(activity) : super.getSystemService(name);
            }
        });
        StoryViewHolder holder = new StoryViewHolder(StoryItemBinding.inflate(inflater));
        EventStoryBinder binder = new EventStoryBinder(activity, listener, new ImageLoader(activity), me);
        binder.bindStoryInList(event, holder, true);
        binder.bindStoryInList(event, holder, true);
        assertEquals(1, holder.likesLayout.getChildCount());
    }
}
