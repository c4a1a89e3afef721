package session;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.response.UserSession;
import strings.StringDecoder;

/**
 * The login keeps the signed-in user's id under one key (SessionPresenterImpl.saveUserSession) and
 * checks it there (getUserData); UserSession.load must ask the cache for that same key. The cache
 * itself stops at hidden strings in tests, so the keys are taken from what it logs for each read.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionKeyTest {

    /**
     * Each logged read starts with one marker, and the key runs up to the next marker. The log is
     * cleared so the next call sees only newer reads.
     */
    private static List<String> keysRead() {
        String before = StringDecoder.decode(-533475837580006L), after = StringDecoder.decode(-533518787252966L);
        List<String> keys = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StringDecoder.decode(-533437182874342L))) {
            keys.add(item.msg.substring(before.length(), item.msg.indexOf(after, before.length())));
        }
        ShadowLog.clear();
        return keys;
    }

    @Test
    public void userSessionLoadReadsTheKeyTheLoginKeepsTheSignedInUserUnder() {
        // Drops earlier log entries, so only the login's reads are counted.
        ShadowLog.clear();
        new SessionPresenterImpl(RuntimeEnvironment.getApplication()).getUserData();
        List<String> loginKeys = keysRead();
        // With no session held in memory, load has to read the cache.
        UserSession.clear();
        UserSession.load(RuntimeEnvironment.getApplication());
        // The first key each side reads must match.
        assertEquals(loginKeys.get(0), keysRead().get(0));
    }
}
