package app.response;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Reaction;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Comments of a post: replies follow their parent, empty comments are hidden, reactions are tallied.
@RunWith(RobolectricTestRunner.class)
public class PostCommentsTest {

    private static PostComments page(String json) {
        PostComments page = new Gson().fromJson(json, PostComments.class);
        page.refreshComments();
        return page;
    }

    private static String ids(PostComments page, boolean threaded) {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < page.getCommentCount(threaded); i++) {
            ids.add(page.getComment(threaded, i).getCommentId());
        }
        return String.join(",", ids);
    }

    private static final String THREAD = "{\"post\":{},\"comments\":["
            + "{\"comment_id\":\"1\",\"comment\":\"first\"},"
            + "{\"comment_id\":\"2\",\"comment\":\"second\"},"
            + "{\"comment_id\":\"3\",\"comment\":\"reply to first\",\"parent_id\":1},"
            + "{\"comment_id\":\"4\",\"comment\":\"reply to unknown\",\"parent_id\":99}]}";

    @Test
    public void repliesFollowTheirParentAndOrphanRepliesStandAlone() {
        PostComments page = page(THREAD);
        assertEquals("1,3,2,4", ids(page, true));
        assertEquals("1,3,2,4", ids(page, false));
    }

    @Test
    public void rebuildingDoesNotRepeatReplies() {
        PostComments page = page(THREAD);
        page.refreshComments();
        assertEquals("1,3,2,4", ids(page, true));
    }

    @Test
    public void emptyCommentsAreHiddenUnlessAReplyNeedsTheirParent() {
        PostComments page = page("{\"post\":{},\"comments\":["
                + "{\"comment_id\":\"1\",\"comment\":\"\"},"
                + "{\"comment_id\":\"2\",\"comment\":\"\"},"
                + "{\"comment_id\":\"3\",\"comment\":\"reply\",\"parent_id\":2},"
                + "{\"comment_id\":\"4\",\"images\":[\"pic.jpg\"]}]}");
        assertEquals("2,3,4", ids(page, false));
        assertEquals("1,2,3,4", ids(page, true));
    }

    @Test
    public void reviewedPostEndsWithTheReviewerNote() {
        PostComments page = page("{\"post\":{\"reviewed\":1,\"reviewed_msg\":\"Approved\"},"
                + "\"comments\":[{\"comment_id\":\"1\",\"comment\":\"hi\"}]}");
        assertEquals(2, page.getCommentCount(false));
        assertEquals("Approved", page.getComment(false, 1).getComment());
        assertEquals("Approved", page.getComment(true, 1).getComment());
    }

    @Test
    public void olderCommentsArePrependedInFlatMode() {
        PostComments page = page(THREAD);
        Comment older = new Comment("0", "oldest", null);
        page.addComments(new ArrayList<>(Arrays.asList(older)), false);
        assertEquals("0,1,3,2,4", ids(page, false));
    }

    @Test
    public void aReplacedCommentKeepsAllCommentsOnRefresh() {
        PostComments page = page(THREAD);
        page.replaceComment(new Comment("2", "edited", null), true);
        page.refreshComments();
        assertEquals("1,3,2,4", ids(page, true));
    }

    @Test
    public void reactionIsCountedOnItsImageOrAddedWithCountOne() {
        PostComments page = page("{\"post\":{},\"reactions_resume\":[{\"image\":\"like.png\",\"count\":2}]}");
        Gson gson = new Gson();
        page.addReaction(gson.fromJson("{\"image\":\"like.png\"}", Reaction.class));
        page.addReaction(gson.fromJson("{\"image\":\"love.png\",\"count\":9}", Reaction.class));
        assertEquals(3, page.getReactionsResume().get(0).getCount());
        assertEquals(1, page.getReactionsResume().get(1).getCount());
    }
}
