package app.net2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import app.chat.ChatView;
import app.chat.WorkerPresenter;
import app.response.UserSession;
import app.session.RequestSender;
import app.storage.SecureCacheDatabase;
import app.usercreate.CreateUserAnswers;
import app.usercreate.CreateUserModel;
import app.usercreate.CreateUserView;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.MsgChat;
import java.util.ArrayList;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import strings.StringDecoder;

// Invitations, a sent or retried chat message and leaving a video call go to their endpoints.
@RunWith(RobolectricTestRunner.class)
public class EndpointsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private MockWebServer server;

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    @Before
    public void signIn() throws Exception {
        server = LocalServer.start();
        UserSession.restore(SecureCacheDatabase.getInstance(activity), ResponseParser.parseUserSession("{\""
                + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\"" + d(-131419654034150L)
                + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"7\",\"token\":\"t\"}}"));
    }

    @Test
    public void invitationsGoToCreateUsers() throws Exception {
        CreateUserModel model = new CreateUserModel(activity);
        model.attachView(LocalServer.view(CreateUserView.class, activity));
        model.submitUsers(1, new CreateUserAnswers(2, new ArrayList<>()));
        assertEquals("/api/create_users", LocalServer.path(server));
    }

    @Test
    public void sentChatMessageGoesToChat() throws Exception {
        WorkerPresenter repository = new WorkerPresenter(activity);
        repository.attachView(LocalServer.view(ChatView.class, activity));
        repository.sendMessage(new MsgChat());
        assertEquals("/api/chat/chat", LocalServer.path(server));
    }

    @Test
    public void retriedChatMessageGoesToChat() throws Exception {
        WorkerPresenter repository = new WorkerPresenter(activity);
        repository.attachView(LocalServer.view(ChatView.class, activity));
        repository.retryMessage(new MsgChat());
        assertEquals("/api/chat/chat", LocalServer.path(server));
    }

    @Test
    public void leavingAVideoCallGoesToParticipantLeft() throws Exception {
        new RequestSender(activity).sendRequest("room", "Ana"); // the video call screen's onPause
        assertEquals("/api/chat/videochat_participant_left", LocalServer.path(server));
    }
}
