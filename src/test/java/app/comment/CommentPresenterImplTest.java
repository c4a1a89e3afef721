package app.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Reaction;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Writing a comment: what counts as empty before sending, how a picked image joins the text, and
// where the post's category is found.
@RunWith(RobolectricTestRunner.class)
public class CommentPresenterImplTest {

    private String text = "";
    private boolean sending;
    private String appended;
    private final ArrayList<String> media = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    private final CommentScreenView view = (CommentScreenView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{CommentScreenView.class}, (p, m, args) -> {
                switch (m.getName()) {
                    case "getContext": return RuntimeEnvironment.getApplication();
                    case "getCommentText": return text;
                    case "getMediaIds": return media;
                    case "isSending": return sending;
                    case "appendText": appended = (String) args[0]; return null;
                    default: calls.add(m.getName()); return null;
                }
            });
    private final CommentPresenterImpl presenter = new CommentPresenterImpl(view);

    @After
    public void signOut() {
        UserSession.clearInstance();
    }

    @Test
    public void emptyCommentIsRefusedWithAnErrorDialog() {
        presenter.onSendClicked();
        assertEquals(List.of("showDialog"), calls);
    }

    @Test
    public void commentWithTextIsSent() {
        text = "Great";
        presenter.onSendClicked();
        assertEquals(List.of("resetInput"), calls);
    }

    @Test
    public void commentWithOnlyMediaIsSent() {
        media.add("file1");
        presenter.onSendClicked();
        assertEquals(List.of("resetInput"), calls);
    }

    @Test
    public void commentWithOnlyAReactionIsSent() {
        presenter.onReactionSelected(new Gson().fromJson("{\"id\":\"3\"}", Reaction.class));
        presenter.onSendClicked();
        assertTrue(calls.contains("resetInput"));
    }

    @Test
    public void sendingTwiceWhileAPublishIsRunningOnlyWarns() {
        text = "Great";
        sending = true;
        presenter.onSendClicked();
        assertEquals(List.of("showSendingWarning"), calls);
    }

    @Test
    public void pickedImageIsAppendedAfterExistingTextWithASpace() {
        text = "Look";
        presenter.onImageSelected(Uri.parse("content://img/1"));
        assertEquals("Look content://img/1", appended);
        assertFalse(calls.contains("resetInput"));
    }

    @Test
    public void pickedImageOnAnEmptyCommentBecomesTheTextAndIsSent() {
        presenter.onImageSelected(Uri.parse("content://img/1"));
        assertEquals("content://img/1", appended);
        assertTrue(calls.contains("resetInput"));
    }

    @Test
    public void postCategoryIsFoundInTheCompanyAreas() {
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()), new Gson().fromJson(
                "{\"company\":{\"areas\":[{\"id\":\"a1\",\"categories\":[{\"id\":\"m\",\"type\":17}]}]}}", UserSession.class));
        assertEquals("m", new CommentModelImpl(RuntimeEnvironment.getApplication()).getCategory("m", 17).getId());
    }
}
