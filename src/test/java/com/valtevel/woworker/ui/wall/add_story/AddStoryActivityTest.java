package com.valtevel.woworker.ui.wall.add_story;

import static com.valtevel.woworker.ui.wall.WallServer.d;
import static com.valtevel.woworker.ui.wall.WallServer.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.WallServer;
import com.valtevel.woworker.ui.wall.add_poll.AddPollActivity;

import java.util.Calendar;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Story editor: a typed story reaches /api/add_item and comes back to the walls with 129; a poll from the poll editor goes with it.
@RunWith(RobolectricTestRunner.class)
public class AddStoryActivityTest {

    @Rule
    public final WallServer server = new WallServer(Map.of("/api/add_item", WallServer.ok(-134125483430630L, "{\"id\":\"s9\"}")));

    // Category and area under the keys PostPresenter reads; a type 5 category offers the poll.
    private AddStoryActivity openEditor() {
        Gson gson = new Gson();
        return open(AddStoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddStoryActivity.class)
                .putExtra(d(-425650683613926L), gson.fromJson("{\"id\":\"3\",\"type\":5}", Category.class))
                .putExtra(d(-425689338319590L), gson.fromJson("{\"id\":\"12\",\"interactive_reaction\":1}", CompanyArea.class)));
    }

    private String send(AddStoryActivity editor, String text) throws Exception {
        editor.getMentionInput().setText(text);
        editor.findViewById(R.id.send).performClick();
        // Returns the request body once the editor is finishing, so the result is already set for
        // the caller to check.
        return server.take("/api/add_item", editor::isFinishing);
    }

    @Test
    public void typedStoryIsPublishedAndReturnedToTheWallsWith129() throws Exception {
        AddStoryActivity editor = openEditor();
        assertTrue(send(editor, "Hello team").contains("Hello team"));
        assertEquals(129, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        // The created story comes back twice, under two keys, both with the id the server
        // returned.
        assertEquals("s9", ((Story) result.getSerializableExtra(d(-269176435086054L))).getId());
        assertEquals("s9", ((Story) result.getSerializableExtra(d(-471091437605606L))).getId());
    }

    @Test
    public void pollWithTwoOptionsAndADateIsSentWithTheStory() throws Exception {
        AddStoryActivity editor = openEditor();
        editor.findViewById(R.id.poll).performClick();
        // Robolectric records the poll editor's intent without starting it, so the test opens it
        // from that intent.
        Intent pollIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AddPollActivity.class.getName(), pollIntent.getComponent().getClassName());

        AddPollActivity pollEditor = open(AddPollActivity.class, pollIntent);
        // Each option row is a LinearLayout with its EditText at index 1; the first two rows exist
        // before any plus tap.
        LinearLayout options = pollEditor.findViewById(R.id.options_container);
        ((EditText) ((LinearLayout) options.getChildAt(0)).getChildAt(1)).setText("Yes");
        ((EditText) ((LinearLayout) options.getChildAt(1)).getChildAt(1)).setText("No");
        Calendar day = pickTomorrow(pollEditor);
        pollEditor.findViewById(R.id.submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pollEditor).getResultCode());

        // The poll editor's result is handed back as if it had returned to the story editor.
        shadowOf(editor).receiveResult(pollIntent, Activity.RESULT_OK, shadowOf(pollEditor).getResultIntent());
        String body = send(editor, "Vote");
        assertTrue(body, body.contains("\"text\":\"Yes\"") && body.contains("\"text\":\"No\""));
        // %tF prints year-month-day with hyphens, so the body must carry date_to starting with
        // tomorrow's date.
        assertTrue(body, body.contains(String.format("\"date_to\":\"%tF", day)));
    }

    @Test
    public void pollCanBeAcceptedOnceFilledAfterPlusWasTappedOnItEmpty() {
        AddStoryActivity editor = openEditor();
        editor.findViewById(R.id.poll).performClick();
        AddPollActivity pollEditor = open(AddPollActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent);
        // Plus is tapped while the options are empty, before anything is typed.
        pollEditor.findViewById(R.id.add_option).performClick();
        EditText first = (EditText) ((LinearLayout) ((LinearLayout) pollEditor.findViewById(R.id.options_container)).getChildAt(0)).getChildAt(1);
        first.setText("Yes");
        // Submit follows the fields: enabled once an option is filled, disabled when it is
        // cleared, enabled again after a date is picked.
        assertTrue(pollEditor.findViewById(R.id.submit).isEnabled());
        first.setText("");
        assertFalse(pollEditor.findViewById(R.id.submit).isEnabled());
        pickTomorrow(pollEditor);
        assertTrue(pollEditor.findViewById(R.id.submit).isEnabled());
    }

    private static Calendar pickTomorrow(AddPollActivity pollEditor) {
        pollEditor.findViewById(R.id.date).performClick();
        Calendar day = Calendar.getInstance();
        // Tomorrow is counted from the current time in the default time zone.
        day.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same as updateDate expects, so it passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date set by the positive button reach the poll editor before the day is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return day;
    }
}
