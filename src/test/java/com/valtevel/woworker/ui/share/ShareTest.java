package com.valtevel.woworker.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Destination;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat2.OutgoingMessage;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import strings.StringDecoder;

// ShareActivity as MainLeftActivity.showLabel opens it: ACTION_SEND, the shared extras copied, no type.
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private ShareActivity activity;

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    private void open(Intent shared) throws Exception {
        // One area a1 holding one category k1 of type 5, all flags at 1. Being the only
        // destination, the first tap always reaches a1 and the second k1.
        UserSession user = ResponseParser.parseUserSession("{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L)
                + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"u1\",\"config\":{\"interactive_enabled\":1},"
                + "\"company\":{\"areas\":[{\"id\":\"a1\",\"name\":\"Sales\",\"interactive_enabled\":1,\"categories\":"
                + "[{\"id\":\"k1\",\"name\":\"News\",\"type\":5,\"create_enabled\":1,\"interactive_enabled\":1}]}]}}}");
        // ShareActivity reads the restored session. signOut clears it after every test so none
        // leaks into the next.
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()), user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).setAction(Intent.ACTION_SEND);
        // This extra is set to null explicitly; putExtras then merges in the shared extras.
        intent.putExtra(d(-497127529353958L), (String) null);
        activity = Robolectric.buildActivity(ShareActivity.class, intent.putExtras(shared)).setup().get();
    }

    /** Taps the first row that holds a destination (titles hold none). */
    private Destination tap() {
        RecyclerView list = activity.findViewById(R.id.destination_list);
        // Robolectric's RecyclerView has no children until measured and laid out, hence the fixed
        // 1080x1920 pass before searching the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getTag() instanceof Destination) {
                row.performClick();
                // Work posted by the click, such as the title change or the result, runs before
                // the tapped destination is returned.
                shadowOf(Looper.getMainLooper()).idle();
                return (Destination) row.getTag();
            }
        }
        // Null when no row holds a destination; a caller chaining on it then fails.
        return null;
    }

    /** The message handed back to the caller (result 1001), read under the key ShareActivity writes it. */
    private OutgoingMessage sent() {
        // Any other result code fails here, before the extra is read.
        assertEquals(1001, shadowOf(activity).getResultCode());
        return (OutgoingMessage) shadowOf(activity).getResultIntent().getSerializableExtra(d(-506915759821542L));
    }

    @After
    public void signOut() {
        UserSession.clearInstance();
    }

    @Test
    public void anAreaThenItsCategoryArePicked() throws Exception {
        // The first tap picks the area and sets the action bar title; the second picks the
        // category and sets the result.
        open(new Intent().putExtra(d(-505833428062950L), "hello"));
        assertEquals("a1", tap().getCompanyArea().getId());
        assertEquals("Sales", activity.getSupportActionBar().getTitle());
        assertEquals("k1", tap().getCategory().getId());
        assertEquals("a1", sent().getDestination().getCompanyArea().getId());
        assertEquals("k1", sent().getDestination().getCategory().getId());
    }

    @Test
    public void aSharedTextReachesTheChosenArea() throws Exception {
        open(new Intent().putExtra(d(-505708874011366L), "Title").putExtra(d(-505833428062950L), "hello"));
        tap();
        tap();
        OutgoingMessage message = sent();
        // Only the order is fixed: title first, text last. Whatever joins them is left open.
        assertTrue(message.getBody(), message.getBody().startsWith("Title") && message.getBody().endsWith("hello"));
        assertEquals("a1", message.getDestination().getCompanyArea().getId());
    }

    @Test
    public void aSharedFileIsStagedAsAFile() throws Exception {
        Uri file = Uri.parse("file:///sdcard/report.pdf");
        open(new Intent().putExtra(d(-506735371195110L), file));
        tap();
        tap();
        assertTrue(sent().isContact());
        // The shared uri arrives unchanged as the first attachment.
        assertEquals(file, sent().getAttachmentUris().get(0));
    }
}
