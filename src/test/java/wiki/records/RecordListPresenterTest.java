package wiki.records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;

import java.lang.reflect.Proxy;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.RecordGroup;
import app.util.ResponseParser;
import strings.StringDecoder;

// Record pages: page 0 starts the list over, later pages append; nothing is shown until a record exists.
@RunWith(RobolectricTestRunner.class)
public class RecordListPresenterTest {

    private RecordListAdapter adapter;
    private int fetches;
    private final RecordListView view = (RecordListView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{RecordListView.class}, (proxy, method, args) -> {
                if (method.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                if (method.getName().equals("showAdapter")) adapter = (RecordListAdapter) args[0];
                if (method.getName().equals("showToast")) fetches++; // nothing cached: each fetch says so
                return null;
            });

    private static RecordGroup page(int size) throws Exception {
        JSONArray records = new JSONArray();
        for (int i = 0; i < size; i++) records.put(new JSONObject().put("id", "r" + i));
        return ResponseParser.parseRecordGroup(new JSONObject().put(StringDecoder.decode(-130908552925926L), 1)
                .put(StringDecoder.decode(-130938617696998L), 1)
                .put(StringDecoder.decode(-134722483884774L), new JSONObject().put("records", records)).toString());
    }

    private RecordListPresenterImpl presenterForACategory() {
        RecordListPresenterImpl presenter = new RecordListPresenterImpl(view);
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-421849637556966L), new Category());
        presenter.readArguments(args);
        return presenter;
    }

    @Test
    public void firstPageRestartsTheListAndLaterPagesAppend() throws Exception {
        RecordListPresenterImpl presenter = new RecordListPresenterImpl(view);
        presenter.onRecordsLoaded(page(0), 0);
        assertNull(adapter);
        presenter.onRecordsLoaded(page(20), 0);
        assertEquals(21, adapter.getItemCount());
        presenter.onRecordsLoaded(page(5), 1);
        assertEquals(26, adapter.getItemCount());
        presenter.onRecordsLoaded(page(3), 0);
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void aNewFirstPageLetsPagingStartOverAfterSeveralPages() throws Exception {
        RecordListPresenterImpl presenter = presenterForACategory();
        presenter.onRecordsLoaded(page(20), 0);
        presenter.loadMoreIfNeeded(0, 0, 0);
        presenter.onRecordsLoaded(page(20), 1);
        presenter.finishLoading();
        presenter.onRecordsLoaded(page(20), 0);
        presenter.finishLoading();
        presenter.loadMoreIfNeeded(0, 0, 0);
        assertEquals(2, fetches);
    }

    @Test
    public void aFurtherPageIsInsertedAfterTheRowsShown() throws Exception {
        RecordListPresenterImpl presenter = presenterForACategory();
        presenter.onRecordsLoaded(page(20), 0);
        presenter.loadMoreIfNeeded(0, 0, 0);
        int[] inserted = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        presenter.onRecordsLoaded(page(5), 1);
        assertArrayEquals(new int[]{20, 5}, inserted);
    }
}
