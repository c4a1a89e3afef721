package com.valtevel.woworker.customviews;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Reaction;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Reaction count: names shown after a collapsed update are those of that update.
@RunWith(RobolectricTestRunner.class)
public class CountReactionViewTest {

    @Test
    public void namesShownAfterCollapsedUpdateAreCurrent() {
        CountReactionView view = new CountReactionView(Robolectric.buildActivity(Activity.class).setup().get());
        Gson gson = new Gson();
        view.setReactionsResume(new ArrayList<>(List.of(gson.fromJson("{\"name\":\"Like\"}", Reaction.class))), false);
        view.setReactionsText(true);
        assertEquals("Like", ((TextView) view.getChildAt(1)).getText().toString());
    }
}
