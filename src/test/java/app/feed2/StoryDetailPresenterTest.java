package app.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.response.PostComments;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import feeditem.FeedItem;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Post detail: the rows shown (reaction-only comments when comments are off), load errors, and sending a comment.
@RunWith(RobolectricTestRunner.class)
public class StoryDetailPresenterTest {

    private static final String COMMENTS = "[{\"comment_id\":\"1\",\"comment\":\"hi\"},{\"comment_id\":\"2\",\"comment\":\"\"}]";

    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> sent = new ArrayList<>();
    private ArrayList<FeedItem> shown;
    private CompanyArea area;
    private boolean uploading;

    private Object answer(java.lang.reflect.Method m, Object[] args) {
        switch (m.getName()) {
            case "getContext": return RuntimeEnvironment.getApplication();
            case "isActive": return true;
            case "hasPendingUpload": return uploading;
            case "getArea": return area;
            case "showItems": shown = (ArrayList<FeedItem>) args[0]; return null;
            case "requestSendComment": sent.add(args); return null;
            default:
                calls.add(m.getName());
                return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
        }
    }

    private StoryDetailPresenter open(String postJson, String areaJson) throws Exception {
        area = new Gson().fromJson(areaJson, CompanyArea.class);
        StoryDetailPresenter presenter = new StoryDetailPresenter((CommentsView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{CommentsView.class}, (p, m, a) -> answer(m, a)));
        Field repository = StoryDetailPresenter.class.getDeclaredField("repository");
        repository.setAccessible(true);
        repository.set(presenter, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FeedActions.class}, (p, m, a) -> answer(m, a)));
        presenter.showPage(new Gson().fromJson("{\"status\":1,\"post\":" + postJson + ",\"comments\":" + COMMENTS + "}", PostComments.class));
        return presenter;
    }

    private List<Integer> rowTypes() {
        List<Integer> types = new ArrayList<>();
        for (FeedItem row : shown) types.add(row.getViewType());
        return types;
    }

    @Test
    public void postIsShownWithReactionsRowItsCommentsAndTheCommentButton() throws Exception {
        open("{\"id\":\"9\",\"group_id\":5}", "{\"interactive_enabled\":1,\"interactive_comment\":1,\"interactive_reaction\":1}");
        assertEquals(List.of(1, 2, 3, 4), rowTypes());
    }

    @Test
    public void withCommentsOffReactionOnlyCommentsAreListedToo() throws Exception {
        open("{\"id\":\"9\",\"group_id\":5}", "{\"interactive_enabled\":1,\"interactive_reaction\":1}");
        assertEquals(List.of(1, 2, 3, 3, 4), rowTypes());
    }

    @Test
    public void failedReplyShowsTheLoadError() throws Exception {
        StoryDetailPresenter presenter = open("{\"id\":\"9\",\"group_id\":5}", "{}");
        calls.clear();
        presenter.showPage(new Gson().fromJson("{\"status\":0}", PostComments.class));
        assertTrue(calls.contains("showLoadError"));
    }

    @Test
    public void emptyCommentIsSentWithoutText() throws Exception {
        StoryDetailPresenter presenter = open("{\"id\":\"9\",\"group_id\":5}", "{}");
        presenter.showReaction(null, "");
        assertNull(sent.get(0)[2]);
    }

    @Test
    public void commentIsNotSentWhileAnAttachmentUploads() throws Exception {
        StoryDetailPresenter presenter = open("{\"id\":\"9\",\"group_id\":5}", "{}");
        uploading = true;
        presenter.showReaction(null, "hello");
        assertTrue(sent.isEmpty());
    }
}
