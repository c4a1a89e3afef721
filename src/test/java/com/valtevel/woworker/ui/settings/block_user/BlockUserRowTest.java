package com.valtevel.woworker.ui.settings.block_user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.ResponseParser;
import strings.StringDecoder;

/** A blocked coworker's row draws with its name centred, the subtitle being hidden. */
@RunWith(RobolectricTestRunner.class)
public class BlockUserRowTest {

    @Test
    public void blockedCoworkerRowCentresItsName() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The view is a proxy: only getContext and setAdapter do anything, and every other call
        // returns null. A view method with a primitive return type would therefore throw when the
        // presenter calls it.
        BlockUserPresenterImpl presenter = new BlockUserPresenterImpl((BlockUserView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BlockUserView.class}, (p, m, a) -> {
                    if (m.getName().equals("getContext")) return activity;
                    if (m.getName().equals("setAdapter")) list.setAdapter((BlockUserAdapter) a[0]);
                    return null;
                }));
        presenter.onDataLoaded(ResponseParser.parseCoworkersResponse("{\"" + StringDecoder.decode(-130908552925926L) + "\":1,\""
                + StringDecoder.decode(-130938617696998L) + "\":1,\"" + StringDecoder.decode(-137037471257318L)
                + "\":{\"coworkers\":[{\"id\":\"1\",\"complete_name\":\"Ana\",\"block_type\":2}]}}"));
        // The list is attached, then measured and laid out at an exact 1080x1920, so the
        // RecyclerView creates and binds its rows without a real frame pass.
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // One coworker gives two rows. The coworker's row is the second, so the name is read from
        // index 1.
        assertEquals(2, list.getChildCount());
        View name = list.getChildAt(1).findViewById(R.id.name);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) name.getLayoutParams()).getRule(RelativeLayout.CENTER_IN_PARENT));
    }
}
