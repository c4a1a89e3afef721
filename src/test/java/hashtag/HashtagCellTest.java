package hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import app.feed2.FeedActionListener;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Hashtag;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import strings.StringDecoder;

// Hashtag row of a story: label with its use count, and a tap on an unused tag in an interactive area opens it at once.
@RunWith(RobolectricTestRunner.class)
public class HashtagCellTest {

    private final List<String> calls = new ArrayList<>();
    private final Gson gson = new Gson();

    private HashtagCell cell(boolean interactive, int total) {
        // The area's interactive flag goes in as 1 or 0.
        CompanyArea area = gson.fromJson("{\"interactive_enabled\":" + (interactive ? 1 : 0) + "}", CompanyArea.class);
        HashtagCell cell = new HashtagCell(RuntimeEnvironment.getApplication(), area);
        // Records each listener call as method name plus the hashtag of its first argument; a call
        // whose first argument is not a Hashtag would throw.
        cell.setIHashtagEvent((FeedActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FeedActionListener.class}, (p, m, args) -> {
                    calls.add(m.getName() + ":" + ((Hashtag) args[0]).getHashtag());
                    return null;
                }));
        // The tag and its use count as the server sends them.
        cell.setHashtag(gson.fromJson("{\"hashtag\":\"#team\",\"total\":" + total + "}", Hashtag.class));
        return cell;
    }

    private static String label(HashtagCell cell) {
        // The label is the cell's second child.
        return ((TextView) cell.getChildAt(1)).getText().toString();
    }

    @Test
    public void unusedTagInInteractiveAreaOpensDirectlyOnTap() {
        HashtagCell cell = cell(true, 0);
        // An unused tag gets its own suffix and shows no count.
        assertEquals("#team" + StringDecoder.decode(-221171585618662L) + StringDecoder.decode(-221274664833766L),
                label(cell));
        cell.performClick();
        // A single tap is delivered as onHashtagLongClicked.
        assertEquals(List.of("onHashtagLongClicked:#team"), calls);
    }

    @Test
    public void usedTagShowsItsCount() {
        // A used tag's label ends with its count, 4.
        assertEquals("#team" + StringDecoder.decode(-221171585618662L) + StringDecoder.decode(-221180175553254L)
                + StringDecoder.decode(-221261779931878L) + 4, label(cell(true, 4)));
    }

    @Test
    public void tagInNonInteractiveAreaIgnoresTaps() {
        HashtagCell cell = cell(false, 0);
        // With interaction off the cell has no click listener at all, and its label shows the
        // count 0.
        assertFalse(cell.hasOnClickListeners());
        assertEquals("#team" + StringDecoder.decode(-221171585618662L) + StringDecoder.decode(-221180175553254L)
                + StringDecoder.decode(-221261779931878L) + 0, label(cell));
    }
}
