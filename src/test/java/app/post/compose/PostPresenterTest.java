package app.post.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.widget.MultiAutoCompleteTextView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Publishing a story: an empty post is not sent; the area decides the group, category and privacy sent.
@RunWith(RobolectricTestRunner.class)
public class PostPresenterTest {

    /**
     * Every view in this test is built on the application context; only the photo view goes
     * through the wrapper below.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Service names starting with "_" are answered with the application's LayoutInflater, and
     * every other name goes to the application. AddPhotoView is built on this wrapper.
     */
    private final Context ctx = new ContextWrapper(app) {
        @Override
        public Object getSystemService(String name) {
            return name.startsWith("_") ? LayoutInflater.from(app) : super.getSystemService(name);
        }
    };
    private final MultiAutoCompleteTextView input = new MultiAutoCompleteTextView(app);
    private final AddPhotoView photos = new AddPhotoView(ctx, null);
    /**
     * Records every setSendEnabled argument in call order, so assertions read the tail of the
     * list.
     */
    private final List<Boolean> sendEnabled = new ArrayList<>();
    /**
     * Stays null until publishStory is called, then holds its arguments by position. The tests
     * index into it, so reordering that signature breaks them.
     */
    private List<Object> published;

    /**
     * Any method not listed returns null. A StoryEditView method with a primitive return type
     * would fail here, because a proxy cannot unbox null.
     */
    private final StoryEditView view = (StoryEditView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{StoryEditView.class}, (p, m, args) -> {
                switch (m.getName()) {
                    case "getContext": return app;
                    case "getMentionInput": return input;
                    case "getPhotoView": return photos;
                    case "setSendEnabled": sendEnabled.add((Boolean) args[0]); return null;
                    default: return null;
                }
            });

    private final StoryContract model = (StoryContract) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{StoryContract.class}, (p, m, args) -> {
                if (m.getName().equals("publishStory")) published = Arrays.asList(args);
                return null;
            });

    /**
     * Builds a presenter for area areaId with category id "3" of type 4, then shows the photo
     * picker. The private "model" field is overwritten by reflection, so renaming it breaks every
     * test here.
     */
    private PostPresenter presenterFor(String areaId) throws Exception {
        PostPresenter presenter = new PostPresenter(view);
        Field f = PostPresenter.class.getDeclaredField("model");
        f.setAccessible(true);
        f.set(presenter, model);
        Gson gson = new Gson();
        presenter.setSelectedUser(new AreaCategory(
                gson.fromJson("{\"id\":\"" + areaId + "\",\"name\":\"Team\"}", CompanyArea.class),
                gson.fromJson("{\"id\":\"3\",\"type\":4,\"name\":\"News\"}", Category.class)));
        presenter.showAddPhoto();
        return presenter;
    }

    @Test
    public void emptyPostIsNotSentAndSendStaysAvailable() throws Exception {
        presenterFor("12").refreshView();
        assertNull(published);
        // With no text, send is switched off and then back on, and nothing reaches the model.
        assertEquals(List.of(false, true), sendEnabled.subList(sendEnabled.size() - 2, sendEnabled.size()));
    }

    @Test
    public void textPostIsSentToItsAreaAndCategoryAsPublic() throws Exception {
        PostPresenter presenter = presenterFor("12");
        input.setText("Hello team");
        presenter.refreshView();
        // Positions the presenter must fill: 2 is the category id, 3 the category type, 5 the
        // text, 9 the area id, 10 the privacy flag (0 here).
        assertEquals("3", published.get(2));
        assertEquals(4, published.get(3));
        assertEquals("Hello team", published.get(5));
        assertEquals("12", published.get(9));
        assertEquals(0, published.get(10));
        assertNull(published.get(0));
        assertTrue(((List<?>) published.get(11)).isEmpty());
        // After a post is published, send is left disabled.
        assertFalse(sendEnabled.get(sendEnabled.size() - 1));
    }

    @Test
    public void postToOwnWallIsPrivateWithoutGroupOrCategory() throws Exception {
        // Area id "-2" sends no group or category, and sets privacy flag 1 instead of 0.
        PostPresenter presenter = presenterFor("-2");
        input.setText("Note to self");
        presenter.refreshView();
        assertNull(published.get(2));
        assertNull(published.get(9));
        assertEquals(1, published.get(10));
    }
}
