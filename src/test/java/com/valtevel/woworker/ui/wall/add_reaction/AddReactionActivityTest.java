package com.valtevel.woworker.ui.wall.add_reaction;

import static com.valtevel.woworker.ui.wall.WallServer.d;
import static com.valtevel.woworker.ui.wall.WallServer.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.WallServer;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Reactions: the screen lists the reactions and sends the chosen one as a comment's reactionId, then returns RESULT_OK.
@RunWith(RobolectricTestRunner.class)
public class AddReactionActivityTest {

    @Rule
    public final WallServer server = new WallServer(Map.of(
            "/api/reaction_list", ok(-133511303107302L, "[{\"id\":\"r1\",\"name\":\"Like\"},{\"id\":\"r2\",\"name\":\"Love\"}]"),
            "/api/add_comment", ok(-133794770948838L, "{}")));

    @Test
    public void chosenReactionIsSentForTheStoryAndTheScreenReturnsOk() throws Exception {
        // Opened as the wall opens it: the story, the title and the admin flag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddReactionActivity.class)
                .putExtra(d(-269683241226982L), new Gson().fromJson("{\"id\":\"s9\"}", Story.class))
                .putExtra(d(-269704716063462L), "Reactions")
                .putExtra(d(-269782025474790L), false);
        AddReactionActivity screen = WallServer.open(AddReactionActivity.class, intent);
        // The list is found by position: the second child of the content's first child. Reordering
        // that layout breaks this lookup.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Waits until the loaded reactions have reached the list's adapter.
        server.take("/api/reaction_list", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is the second reaction, r2, which the request body must carry.
        list.performItemClick(null, 1, 1);
        // Waits until the screen is finishing, by which point its result is set.
        String body = server.take("/api/add_comment", screen::isFinishing);
        assertTrue(body, body.contains("\"reactionId\":\"r2\"") && body.contains("\"storyId\":\"s9\""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
