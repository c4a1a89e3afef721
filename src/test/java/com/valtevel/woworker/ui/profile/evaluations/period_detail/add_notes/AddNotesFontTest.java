package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.TextView;
import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import app.response.TicketResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import strings.StringDecoder;

// The notes screen, opened as the ticket screen opens it, sets its font from the shipped asset.
@RunWith(RobolectricTestRunner.class)
public class AddNotesFontTest {

    @Test
    public void notesInputGetsTheAssetFont() {
        // An empty TicketResponse is enough to open the screen the way the ticket screen does.
        // setup() runs the lifecycle so the font gets applied.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNotesActivity.class)
                .putExtra(StringDecoder.decode(-374832630567654L), new Gson().fromJson("{}", TicketResponse.class));
        AddNotesActivity activity = Robolectric.buildActivity(AddNotesActivity.class, intent).setup().get();
        TextView notes = activity.findViewById(R.id.notes_input);
        // A fresh TextView has the default typeface, so any other typeface here means the asset
        // font was set.
        assertNotEquals(new TextView(activity).getTypeface(), notes.getTypeface());
    }
}
