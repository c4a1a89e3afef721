package app.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.response.ChatMessagesResponse;
import app.response.UserSession;
import app.storage.ChatMessageHolder;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.MsgChat;
import feeditem.FeedItem;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import strings.StringDecoder;

// Chat list building: a date header starts each day, repeated messages show once, unsent messages of this chat are placed in, a typed message is shown and sent.
@RunWith(RobolectricTestRunner.class)
public class ChatAreaPresenterTest {

    private static final String AREA = StringDecoder.decode(-457107024089830L);

    private static ChatAreaPresenter presenterWith(String messagesJson) {
        ChatAreaPresenter presenter = new ChatAreaPresenter();
        presenter.messageList = new Gson().fromJson("{\"messages\":" + messagesJson + "}", ChatMessagesResponse.class);
        return presenter;
    }

    private static ArrayList<FeedItem> rowsFor(String messagesJson) {
        return presenterWith(messagesJson).buildChatItems(false);
    }

    private static ArrayList<FeedItem> rowsWithPending(String messagesJson, String pendingJson) throws Exception {
        ChatAreaPresenter presenter = presenterWith(messagesJson);
        ChatMessageHolder pending = new ChatMessageHolder();
        pending.addMessage(new Gson().fromJson(pendingJson, MsgChat.class));
        Field field = ChatAreaPresenter.class.getDeclaredField("pendingChats");
        field.setAccessible(true);
        field.set(presenter, pending);
        return presenter.buildChatItems(true);
    }

    private static String describe(ArrayList<FeedItem> rows) {
        StringBuilder sb = new StringBuilder();
        for (FeedItem row : rows) {
            MsgChat m = (MsgChat) row.getItem();
            sb.append(m.isHeader() ? "H:" + m.getDate().substring(0, 10) : m.getGuid()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void messagesAreGroupedUnderOneDateHeaderPerDay() {
        ArrayList<FeedItem> rows = rowsFor("[{\"guid\":\"a\",\"date\":\"2024-05-01 09:00:00\"},"
                + "{\"guid\":\"b\",\"date\":\"2024-05-01 18:00:00\"},"
                + "{\"guid\":\"c\",\"date\":\"2024-05-02 08:00:00\"}]");
        assertEquals("H:2024-05-01 a b H:2024-05-02 c", describe(rows));
    }

    @Test
    public void aMessageRepeatedInTheReplyIsShownOnce() {
        ArrayList<FeedItem> rows = rowsFor("[{\"guid\":\"a\",\"date\":\"2024-05-01 09:00:00\"},"
                + "{\"guid\":\"a\",\"date\":\"2024-05-01 09:00:00\"}]");
        assertEquals("H:2024-05-01 a", describe(rows));
    }

    @Test
    public void unsentMessageOfThisChatIsShownAfterOlderMessages() throws Exception {
        ArrayList<FeedItem> rows = rowsWithPending("[{\"guid\":\"a\",\"date\":\"2024-05-01 09:00:00\"}]",
                "{\"guid\":\"p\",\"area_id\":\"" + AREA + "\",\"date\":\"2024-05-02 10:00:00\"}");
        assertEquals("H:2024-05-01 a H:2024-05-02 p", describe(rows));
    }

    @Test
    public void unsentMessageOfAnotherChatIsNotShown() throws Exception {
        ArrayList<FeedItem> rows = rowsWithPending("[{\"guid\":\"a\",\"date\":\"2024-05-01 09:00:00\"}]",
                "{\"guid\":\"p\",\"area_id\":\"other\",\"date\":\"2024-05-02 10:00:00\"}");
        assertEquals("H:2024-05-01 a", describe(rows));
    }

    /** Signs "me" in, lets the view hold the typed text, and collects what is handed on to be sent. */
    private List<MsgChat> composing(ChatAreaPresenter presenter, String text) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<MsgChat> sent = new ArrayList<>();
        presenter.user = new Gson().fromJson("{\"id\":\"me\"}", UserSession.class);
        presenter.view = (ChatFragmentView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChatFragmentView.class}, (p, m, args) -> {
                    switch (m.getName()) {
                        case "getActivity": case "getContext": return activity;
                        case "getCommentText": return text;
                        case "isAdded": return true;
                        default: return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
                    }
                });
        presenter.chatRepository = (ChatPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChatPresenter.class}, (p, m, args) -> {
                    if (m.getName().equals("sendMessage") && args[0] instanceof MsgChat) sent.add((MsgChat) args[0]);
                    return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
                });
        return sent;
    }

    @Test
    public void composedMessageIsShownAtOnceAndSentAsTheUserInThisChat() {
        ChatAreaPresenter presenter = presenterWith("[]");
        List<MsgChat> sent = composing(presenter, "Hello");
        presenter.sendComposedMessage();
        MsgChat message = sent.get(0);
        assertEquals("Hello", message.getMessage());
        assertEquals("me", message.getUser().getId());
        assertEquals(AREA, message.getAreaId());
        assertEquals(2, presenter.adapter.getItemCount());
        assertEquals(100, presenter.adapter.getItemViewType(1));
    }

    @Test
    public void composedReplyCarriesTheQuotedMessage() {
        ChatAreaPresenter presenter = presenterWith("[]");
        List<MsgChat> sent = composing(presenter, "Yes");
        presenter.setReplyTarget(new Gson().fromJson("{\"guid\":\"q\"}", MsgChat.class));
        presenter.sendComposedMessage();
        assertEquals("q", new Gson().toJsonTree(sent.get(0)).getAsJsonObject().getAsJsonObject("reply_msg").get("guid").getAsString());
    }
}
