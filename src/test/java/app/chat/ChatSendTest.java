package app.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.fragments.CategoryIds;
import app.net2.ApiClientFactory;
import app.response.ChatServerConfig;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.CommentView;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import strings.StringDecoder;

// The bar's send control sends the typed text; with no broker, opening a chat reaches ChatManager's failure path;
// after a clean disconnect from a broker, ChatManager no longer reports a connection; after a reset the next user
// gets a chat of their own.
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

    private final MockWebServer server = new MockWebServer();
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    private final CompanyArea area = new Gson().fromJson("{\"id\":\"a1\",\"categories\":[{\"id\":\"8\",\"type\":8}]}", CompanyArea.class);

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    private static String ok(long key, String data) {
        return "{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\"" + d(key) + "\":" + data + "}";
    }

    @Before
    public void signIn() throws Exception {
        for (int i = 0; i < 5; i++) server.enqueue(new MockResponse().setBody(ok(0, "{}")));
        server.start();
        System.setProperty("server.url", server.url("/").toString());
        Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null);
        UserSession.restore(SecureCacheDatabase.getInstance(activity), ResponseParser.parseUserSession(ok(-131750366515942L,
                "{\"id\":\"u1\",\"session_id\":\"t1\",\"config\":{\"interactive_enabled\":1},\"company\":{\"id\":\"c1\"}}")));
    }

    @After
    public void stop() throws Exception {
        UserSession.clearInstance();
        server.shutdown();
        Field instance = ChatManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void typedMessageReachesTheServerWhenSent() throws Exception {
        WallChatFragment fragment = (WallChatFragment) new CategoryIds(area.getCategories().get(0), area).createFragment(8, null);
        // The chat reads its area and kind under other ids than newInstance writes them (hidden strings).
        fragment.getArguments().putSerializable(d(-456995354940134L), area);
        fragment.getArguments().putBoolean(d(-457021124743910L), true);
        FrameLayout root = new FrameLayout(activity);
        root.setId(R.id.contentWall);
        activity.setContentView(root);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.contentWall, fragment).commitNow();
        // The messages arrive as the chat's loader hands them on; they let the user reply.
        fragment.presenter.showMessages(ResponseParser.parseChatMessages(ok(-142964526125798L, "{\"can_reply\":1}")));
        shadowOf(Looper.getMainLooper()).idle();

        CommentView bar = fragment.getView().findViewById(R.id.comment_view);
        bar.setText("Hello there");
        bar.findViewById(R.id.send_button).performClick();
        boolean sent = false;
        RecordedRequest request;
        while (!sent && (request = server.takeRequest(5, TimeUnit.SECONDS)) != null) {
            sent = request.getBody().readUtf8().contains("Hello there");
        }
        assertTrue(sent);
    }

    @Test
    public void openingAChatWithNoBrokerReachesTheSubscribeFailure() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ChatAreaPresenter presenter = new ChatAreaPresenter();
        presenter.user = UserSession.get(activity);
        presenter.view = (ChatFragmentView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChatFragmentView.class}, (p, m, args) -> m.getName().equals("getActivity") ? activity
                        : m.getReturnType() == boolean.class ? false : null);
        Bundle state = new Bundle();
        state.putSerializable(d(-456995354940134L), area);
        presenter.restoreState(state);
        // The broker's address arrives with the chat config; nothing listens there. The separator
        // the config puts before the port is a hidden string, so the address ends in a query.
        ChatManager.getInstance(activity, "t1", "u1").onProfileLoaded(new Gson().fromJson("{\"ip\":\"127.0.0.1:" + port
                + "?\",\"username\":\"u\",\"password\":\"p\",\"secure_password\":\"\"}", ChatServerConfig.class));

        presenter.subscribeLoader();
        assertTrue(ShadowLog.getLogsForTag(d(-456600217948902L)).stream().anyMatch(l -> l.msg.equals(d(-456668937425638L))));
    }

    @Test
    public void cleanDisconnectLeavesTheChatNotConnected() throws Exception {
        try (ServerSocket broker = new ServerSocket(0)) {
            new Thread(() -> answer(broker)).start();
            ChatManager chat = ChatManager.getInstance(activity, "t1", "u1");
            chat.onProfileLoaded(new Gson().fromJson("{\"ip\":\"127.0.0.1:" + broker.getLocalPort()
                    + "?\",\"username\":\"u\",\"password\":\"p\",\"secure_username\":\"\",\"secure_password\":\"\",\"topic\":\"t\"}", ChatServerConfig.class));
            for (int i = 0; i < 100 && !chat.isConnected(); i++) Thread.sleep(50);
            assertTrue(chat.isConnected());

            ChatManager.disconnectInstance();
            for (int i = 0; i < 100 && chat.isConnected(); i++) Thread.sleep(50);
            assertFalse(chat.isConnected());
        }
    }

    @Test
    public void resetLetsTheNextUserHaveTheirOwnChat() {
        ChatManager first = ChatManager.getInstance(activity, "t1", "u1");
        ChatManager.resetInstance();
        assertNotSame(first, ChatManager.getInstance(activity, "t2", "u2"));
    }

    // A broker that accepts one client and acknowledges its connect and subscriptions.
    private static void answer(ServerSocket broker) {
        try (Socket client = broker.accept()) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            for (int type; (type = in.read()) != -1; ) {
                int length = 0;
                for (int shift = 0, b = 128; (b & 128) != 0; shift += 7) length |= ((b = in.read()) & 127) << shift;
                byte[] body = new byte[length];
                in.readFully(body);
                if (type == 0x10) out.write(new byte[]{0x20, 2, 0, 0});
                if (type == 0x82) out.write(new byte[]{(byte) 0x90, 3, body[0], body[1], 0});
            }
        } catch (Exception ignored) {
            // The client has gone.
        }
    }
}
