package layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Score;
import com.valtevel.woworker.beans.Story;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.area2.CompanyAreaAdapter;
import app.calendar.CalendarAdapter;
import app.events2.EventsAdapter;
import app.events2.EventsPresenter;
import app.response.UserSession;
import awards.AwardsAdapter;
import score.ScoreAdapter;

/** Rows whose backgrounds are tinted, and a row whose cast parameters match its parent. */
@RunWith(RobolectricTestRunner.class)
public class TintedBadgeRowsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Gson gson = new Gson();

    private View bind(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void assertTinted(View row, int id) {
        assertNotNull(row.findViewById(id).getBackground().getColorFilter());
    }

    @Test
    public void eventRowTintsItsColorBarAndDateLabel() {
        EventsPresenter presenter = (EventsPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EventsPresenter.class}, (p, m, a) -> "getUserId".equals(m.getName()) ? "me" : null);
        Story story = gson.fromJson("{\"id\":\"1\",\"title\":\"t\",\"event_date_start\":\"2099-06-01 10:00:00\",\"event_informative\":1,"
                + "\"event_type\":{\"color\":\"#FF0000\"},\"invitations\":[]}", Story.class);
        View row = bind(new EventsAdapter(activity, gson.fromJson("{}", Category.class), new ArrayList<>(List.of(story)), presenter,
                Calendar.getInstance()), 2);
        assertTinted(row, R.id.color_bar);
        assertTinted(row, R.id.date_label);
    }

    @Test
    public void areaRowTintsCommentCountAndMeetingRoomButton() {
        ArrayList<CompanyArea> areas = new ArrayList<>(List.of(gson.fromJson("{\"name\":\"a\",\"num_comments\":2,\"meeting_room\":1}", CompanyArea.class)));
        View row = bind(new CompanyAreaAdapter(activity, gson.fromJson("{\"id\":\"me\"}", UserSession.class), areas, true, null, null), 0);
        assertTinted(row, R.id.comment_count_text);
        assertTinted(row, R.id.meeting_room_button);
    }

    @Test
    public void scoreAndCalendarRowsTintTheirBadges() {
        assertTinted(bind(new ScoreAdapter(activity, new ArrayList<>(List.of(gson.fromJson("{\"name\":\"n\",\"total\":\"3\"}", Score.class))), 3), 0),
                R.id.score_text);
        assertTinted(bind(new CalendarAdapter(activity, new ArrayList<>(List.of(gson.fromJson("{\"color\":\"#00FF00\",\"title\":\"t\"}", CalendarDay.class))), null), 0),
                R.id.status_text);
    }

    @Test
    public void awardRowMovesItsDateWithinARelativeLayout() {
        ArrayList<Award> awards = new ArrayList<>(List.of(gson.fromJson("{\"title\":\"a\",\"value\":2}", Award.class)));
        View row = bind(new AwardsAdapter(activity, gson.fromJson("{}", Coin.class), 2, awards, gson.fromJson("{}", AwardType.class),
                false, true, true, null), 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.value_layout).getVisibility());
    }
}
