package app.events2;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Story;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The events screen files each event by the user's invitation and orders it by its timeline.
@RunWith(RobolectricTestRunner.class)
public class StoryPartitionerTest {

    /**
     * A fixed date already in the past.
     */
    private static final String PAST = "2020-01-01 10:00:00";

    private static Story story(String id, String start, int informative, String invitations) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"event_date_start\":\"" + start + "\",\"event_informative\":"
                + informative + ",\"invitations\":[" + invitations + "]}", Story.class);
    }

    private static String invite(String user, String state) {
        return "{\"coworker\":{\"id\":\"" + user + "\"},\"state\":\"" + state + "\"}";
    }

    private static List<String> ids(ArrayList<Story> stories) {
        List<String> ids = new ArrayList<>();
        for (Story story : stories) ids.add(story.getId());
        return ids;
    }

    @Test
    public void invitationsSortEventsIntoSelectedPendingAndDeclined() {
        // Two days ahead, inside the ten-day horizon given to the partitioner.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DATE, 2);
        Calendar horizon = Calendar.getInstance();
        horizon.add(Calendar.DATE, 10);
        String nearFuture = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(soon.getTime());
        ArrayList<Story> stories = new ArrayList<>();
        // Another user's invitation is ignored; this user's state "2" files the story as declined.
        stories.add(story("declined", PAST, 0, invite("other", "0") + "," + invite("me", "2")));
        stories.add(story("unread", PAST, 0, invite("me", "0")));
        // Although "me" also holds a state "2" invitation here, this story is not filed as
        // declined.
        stories.add(story("accepted", nearFuture, 0, invite("me", "1") + "," + invite("me", "2")));
        stories.add(story("uninvited", "2099-06-01 10:00:00", 1, invite("other", "0")));

        StoryPartitioner partitioner = new StoryPartitioner(stories, "me", horizon);

        // List 0 holds every story that was not declined, ordered by timeline rather than by date:
        // the 2099 event sorts before the past unread one.
        assertEquals(List.of("accepted", "uninvited", "unread"), ids(partitioner.getStories(0)));
        assertEquals(List.of("unread"), ids(partitioner.getStories(1)));
        assertEquals(List.of("declined"), ids(partitioner.getStories(2)));
        // Only the unread invitation, state "0", counts as pending.
        assertEquals(1, partitioner.getPendingCount());
        // The informative event beyond the horizon gets timeline 3.
        assertEquals(3, stories.get(3).getEventTimeLine());
    }
}
