package com.valtevel.woworker.ui.settings.block_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.ui.wall.WallServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import app.util.ResponseParser;
import ui.option.OptionRegistry;
import ui.option.OptionType;

/** Tapping a coworker on the blocked users screen opens the options popup; its rows read the options' titles. */
@RunWith(RobolectricTestRunner.class)
public class BlockUserOptionsPopupTest {

    // Every call is answered with an error: a list from the server stops at the cache's hidden SQL
    // (BlockUserModelImpl.onSuccess stores it first), so the test hands the list on as that does.
    @Rule
    public final WallServer server = new WallServer(Map.of());

    @Test
    public void popupShowsTheOptionTitlesAndBlockSendsTheRequest() throws Exception {
        // SettingsFragment.openBlockedUsers opens the screen without extras.
        BlockUserActivity activity = WallServer.open(BlockUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlockUserActivity.class));
        // The presenter is read by reflection to hand it the list directly.
        Field presenter = BlockUserActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        ((BlockUserPresenter) presenter.get(activity)).onDataLoaded(ResponseParser.parseCoworkersResponse(WallServer.ok(-137037471257318L,
                "{\"coworkers\":[{\"id\":\"41\",\"complete_name\":\"Ana\",\"block_type\":0}]}")));
        RecyclerView list = activity.findViewById(com.euromaster.myeuromaster.R.id.recyclerView);
        // Measuring and laying out at 1080×1920 makes the list create its child views. Without it
        // there is no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child 1 is the coworker; position 0 holds another item, as the two-coworker list in
        // BlockUserPresenterImplTest shows.
        list.getChildAt(1).performClick();

        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        assertNotNull(popup);
        ListAdapter rows = popup.getListView().getAdapter();
        List<String> shown = new ArrayList<>(), titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row is rendered and must be a TextView.
            shown.add(((TextView) rows.getView(i, null, popup.getListView())).getText().toString());
        }
        // A coworker with block_type 0 gets all four options, in exactly this order.
        OptionRegistry registry = new OptionRegistry();
        for (OptionType type : new OptionType[]{OptionType.OPTION_UNBLOCK, OptionType.OPTION_SILENCE,
                OptionType.OPTION_BLOCK, OptionType.OPTION_REPORT}) {
            titles.add(registry.getOption(type).getTitle());
        }
        assertEquals(titles, shown);

        // Block asks first, then sends action 2. (The coworker's id goes under a hidden key that
        // PopupPresenter reads under another, so it travels as null.)
        popup.performItemClick(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm posted to the main looper so the request can go out.
        shadowOf(Looper.getMainLooper()).idle();
        String body = server.take("/api/block_coworker", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Action 2 is what the block row sends.
        assertTrue(body, body.contains("\"actionId\":2"));
    }
}
