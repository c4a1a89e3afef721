package app.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.util.DateUtils;
import app.widget.PollOptionView;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import strings.StringDecoder;

// Creating a poll: option count and expiry validation, empty-field handling, loading a saved poll.
@RunWith(RobolectricTestRunner.class)
public class PollPresenterTest {

    /**
     * One hour in milliseconds: 3,600,000.
     */
    private static final long HOUR = 3600_000L;

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ArrayList<PollOptions> options = new ArrayList<>();
    private final ArrayList<PollOptionView> fields = new ArrayList<>();
    private final List<Integer> removed = new ArrayList<>(), setPositions = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private Date date;
    private Poll shown;
    private String dialog;

    /**
     * The view keeps state: setDate stores the date that getDate returns, so the presenter sees
     * its own changes. The lists are the test's own.
     */
    private final PollView view = (PollView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{PollView.class}, (p, m, args) -> {
                switch (m.getName()) {
                    case "getOptions": return options;
                    case "getOptionViews": return fields;
                    case "getOptionCount": return fields.size();
                    case "getOptionsContainer": return new LinearLayout(ctx);
                    case "getDate": return date;
                    case "setDate": date = (Date) args[0]; return null;
                    case "showPoll": shown = (Poll) args[0]; return null;
                    // showDialog's second argument is the message. A null dialog means no error
                    // was shown.
                    case "showDialog": dialog = (String) args[1]; return null;
                    case "removeOption": removed.add((Integer) args[0]); return null;
                    case "setOption": setPositions.add((Integer) args[0]); return null;
                    default: calls.add(m.getName()); return null;
                }
            });
    /**
     * Declared after view on purpose: field initializers run in order, so view already exists
     * here.
     */
    private final PollPresenter presenter = new PollPresenter(view);

    private static PollOptions option(String text) {
        return new Gson().fromJson("{\"text\":\"" + text + "\"}", PollOptions.class);
    }

    private PollOptionView field(String text) {
        // The text field is the option view's second child.
        PollOptionView f = new PollOptionView(ctx);
        ((EditText) f.getChildAt(1)).setText(text);
        return f;
    }

    @Test
    public void submitWithTwoOptionsAndDateShowsPollExpiringAtThatDate() {
        options.add(option("Yes"));
        options.add(option("No"));
        // Five hours ahead lies inside the accepted window of one hour to seven days.
        date = new Date(System.currentTimeMillis() + 5 * HOUR);
        presenter.submitPoll();
        assertNull(dialog);
        assertEquals(2, shown.getOptions().size());
        assertEquals("No", shown.getOptions().get(1).getText());
        assertEquals(DateUtils.format(date), shown.getDate_to());
    }

    @Test
    public void submitWithOneOptionShowsErrorAndNoPoll() {
        options.add(option("Yes"));
        date = new Date(System.currentTimeMillis() + 5 * HOUR);
        presenter.submitPoll();
        assertNull(shown);
        // The error must carry a message, not just be shown.
        assertFalse(dialog.isEmpty());
    }

    @Test
    public void submitWithoutDateShowsErrorAndNoPoll() {
        options.add(option("Yes"));
        options.add(option("No"));
        // No date was set, so getDate answers null.
        presenter.submitPoll();
        assertNull(shown);
        assertNotNull(dialog);
    }

    @Test
    public void expiryLessThanAnHourAheadIsRefused() {
        // Half an hour (1,800,000 ms) is under the one-hour minimum; setDate on the view is never
        // reached, so date stays null.
        presenter.setDate(new Date(System.currentTimeMillis() + HOUR / 2));
        assertNull(date);
        assertNotNull(dialog);
    }

    @Test
    public void expiryBeyondSevenDaysIsRefused() {
        // Eight days is 691,200,000 ms, past the seven-day limit.
        presenter.setDate(new Date(System.currentTimeMillis() + 8 * 24 * HOUR));
        assertNull(date);
        assertNotNull(dialog);
    }

    @Test
    public void expiryWithinAWeekIsAccepted() {
        Date tomorrow = new Date(System.currentTimeMillis() + 24 * HOUR);
        presenter.setDate(tomorrow);
        assertEquals(tomorrow, date);
        assertNull(dialog);
    }

    @Test
    public void newPollCanBeSavedOnlyOnceItHasData() {
        // A new poll with nothing in it cannot be saved; one option is enough.
        assertFalse(presenter.canSave());
        options.add(option("Yes"));
        assertTrue(presenter.canSave());
    }

    @Test
    public void emptyFieldIsRemovedWhenMoreThanTwoFieldsExist() {
        fields.add(field("Yes"));
        fields.add(field(""));
        fields.add(field("No"));
        presenter.validate();
        // Field positions are zero-based, so the empty middle field is index 1.
        assertEquals(List.of(1), removed);
        assertTrue(calls.contains("enableAddOption"));
    }

    @Test
    public void emptyFieldIsKeptWhenOnlyTwoFieldsExist() {
        // Two fields is the floor: the empty one stays and no option can be added, but the submit
        // state is still refreshed.
        fields.add(field("Yes"));
        fields.add(field(""));
        presenter.validate();
        assertTrue(removed.isEmpty());
        assertFalse(calls.contains("enableAddOption"));
        assertTrue(calls.contains("updateSubmitState"));
    }

    @Test
    public void savedPollIsRestoredAndLoadedWithOptionsNumberedFromOne() {
        Poll poll = new Poll();
        poll.setDate_to("2030-01-02 10:00:00");
        poll.getOptions().add(option("Yes"));
        poll.getOptions().add(option("No"));
        Bundle state = new Bundle();
        // The same poll goes under both keys restoreState reads.
        state.putSerializable(StringDecoder.decode(-423717948330726L), poll);
        state.putSerializable(StringDecoder.decode(-423739423167206L), poll);
        presenter.restoreState(state);
        presenter.loadPoll();
        // Options are numbered from 1, so two options give positions 1 and 2.
        assertEquals(List.of(1, 2), setPositions);
        assertEquals(DateUtils.parseDate("2030-01-02 10:00:00"), date);
        assertTrue(calls.contains("enableAddOption"));
    }

    @Test
    public void withoutSavedPollTheEmptyStateIsShown() {
        // Null state is accepted; with nothing to load, the empty state is shown.
        presenter.restoreState(null);
        presenter.loadPoll();
        assertTrue(calls.contains("showEmptyState"));
    }
}
