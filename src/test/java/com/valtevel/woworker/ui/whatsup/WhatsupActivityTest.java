package com.valtevel.woworker.ui.whatsup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import app.response.HomeData;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import strings.StringDecoder;

/**
 * The What's Up card lists the pending items it was opened with, and close asks the presenter
 * whether it may close: here the postponed-survey text (a hidden-string stand-in, never empty)
 * blocks it with the error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsupActivityTest {

    @Test
    public void theCardListsItsItemsAndCloseGoesThroughTheCloseRule() {
        // One empty post is enough for the card to hold one pending item.
        HomeData data = new Gson().fromJson("{\"posts\":[{}]}", HomeData.class);
        // The state under the key that the presenter's restoreState reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhatsupActivity.class)
                .putExtra(StringDecoder.decode(-525049111745254L), data);
        WhatsupActivity activity = Robolectric.buildActivity(WhatsupActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LinearLayout) activity.findViewById(R.id.items_container)).getChildCount() > 0);
        assertFalse(activity.isFinishing());

        // No dialog exists before the close tap, so the one checked afterwards must come from it.
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.close_button).performClick();
        // The close rule and its dialog run on the main looper, so it is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
