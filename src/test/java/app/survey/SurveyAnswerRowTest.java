package app.survey;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.SurveyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.response.Survey;
import feeditem.FeedItem;

/** A scored survey answer row tints its score badge. */
@RunWith(RobolectricTestRunner.class)
public class SurveyAnswerRowTest {

    @Test
    public void scoredAnswerTintsItsScore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        ArrayList<FeedItem> items = new ArrayList<>(List.of(
                new FeedItem(1, gson.fromJson("{\"type_survey\":1,\"score_min\":\"5\"}", Survey.class), null),
                new FeedItem(2, gson.fromJson("{\"total_score\":\"7\"}", SurveyResponse.class), null)));
        FeedAdapter adapter = new FeedAdapter(null, activity, items, false, null);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        assertNotNull(holder.itemView.findViewById(R.id.score).getBackground().getColorFilter());
    }
}
