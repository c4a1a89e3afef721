package com.valtevel.woworker.ui.settings.block_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.CoworkersResponse;
import app.util.ResponseParser;
import strings.StringDecoder;

/** Blocked and muted coworkers are listed, and tapping one offers the actions its state allows. */
@RunWith(RobolectricTestRunner.class)
public class BlockUserPresenterImplTest {

    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    /**
     * Answers getContext with the application. Every other call is recorded with its arguments and
     * returns null.
     */
    private final BlockUserPresenterImpl presenter = new BlockUserPresenterImpl((BlockUserView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{BlockUserView.class}, (p, m, a) -> {
                if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                calls.add(m.getName());
                args.add(a);
                return null;
            }));

    /**
     * Envelope whose first two keys are 1, with the coworkers under a third key.
     */
    private static CoworkersResponse reply(String coworkers) throws Exception {
        return ResponseParser.parseCoworkersResponse("{\"" + StringDecoder.decode(-130908552925926L) + "\":1,\"" + StringDecoder.decode(-130938617696998L)
                + "\":1,\"" + StringDecoder.decode(-137037471257318L) + "\":{\"coworkers\":" + coworkers + "}}");
    }

    @Test
    public void emptyListShowsTheEmptyStateAndLaterListsReuseOneAdapter() throws Exception {
        presenter.onDataLoaded(reply("[]"));
        presenter.onDataLoaded(reply("[{\"id\":\"1\"}]"));
        presenter.onDataLoaded(reply("[{\"id\":\"1\"},{\"id\":\"2\"}]"));
        // An empty list shows only the empty state. Each non-empty list shows content and then
        // sets the adapter.
        assertEquals(List.of("showEmptyState", "showContent", "setAdapter", "showContent", "setAdapter"), calls);
        // Both setAdapter calls pass the same adapter instance.
        assertSame(args.get(2)[0], args.get(4)[0]);
        // Two coworkers give three items, since position 0 is not a coworker.
        assertEquals(3, ((BlockUserAdapter) args.get(4)[0]).getItemCount());
    }

    @Test
    public void tappingACoworkerOffersOnlyTheActionsItsBlockStateAllows() throws Exception {
        CoworkersResponse list = reply("[{\"id\":\"1\",\"complete_name\":\"Ana\",\"block_type\":1},{\"id\":\"2\",\"complete_name\":\"Bo\",\"block_type\":2}]");
        presenter.onDataLoaded(list);
        // Index 1 is setAdapter, because index 0 is showContent.
        BlockUserAdapter adapter = (BlockUserAdapter) args.get(1)[0];
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Coworkers sit at positions 1 and 2, and the item's tag supplies the coworker to the
        // click.
        for (int position = 1; position <= 2; position++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            holder.itemView.setTag(list.getCoworkers().get(position - 1));
            holder.itemView.performClick();
        }
        // The two clicks' calls follow showContent and setAdapter, in click order.
        Object[] muted = args.get(2), blocked = args.get(3);
        // Arguments 0, 1, 3 and 4 are id, name and two flags. block_type 1 gives false then true,
        // block_type 2 the reverse.
        assertEquals(Arrays.asList("1", "Ana", false, true), Arrays.asList(muted[0], muted[1], muted[3], muted[4]));
        assertEquals(Arrays.asList("2", "Bo", true, false), Arrays.asList(blocked[0], blocked[1], blocked[3], blocked[4]));
    }
}
