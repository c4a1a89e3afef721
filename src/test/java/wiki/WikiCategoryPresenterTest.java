package wiki;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import java.lang.reflect.Proxy;

import feed.CategoryListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

// A wiki category lists the children of its paired type: 2/12 list 2, 15/16 list 15, 18/19 list 18, others 1.
@RunWith(RobolectricTestRunner.class)
public class WikiCategoryPresenterTest {

    private RecyclerView.Adapter<?> adapter;

    /**
     * Returns how many children a category of the given type lists. Under parent w the area holds
     * 1 child of type 2, 2 of 15, 3 of 18 and 4 of 1, so each count names the type listed.
     */
    private int listed(int type) {
        Object source = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CategoryListener.class},
                (proxy, method, args) -> null);
        WikiCategoryView view = (WikiCategoryView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WikiCategoryView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                    if (method.getName().equals("getDataSource")) return source;
                    // start must hand an adapter here, or the count at the end fails on a null
                    // adapter.
                    if (method.getName().equals("setAdapter")) adapter = (RecyclerView.Adapter<?>) args[0];
                    return null;
                });
        // A type-2 child of another parent, which must not be counted: listed(2) stays 1.
        StringBuilder children = new StringBuilder("{\"type\":2,\"parent_id\":\"other\"}");
        int[][] counts = {{2, 1}, {15, 2}, {18, 3}, {1, 4}};
        for (int[] count : counts)
            for (int i = 0; i < count[1]; i++) children.append(",{\"type\":").append(count[0]).append(",\"parent_id\":\"w\"}");
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-446245051798246L),
                new Gson().fromJson("{\"id\":\"w\",\"type\":" + type + "}", Category.class));
        bundle.putSerializable(StringDecoder.decode(-446283706503910L),
                new Gson().fromJson("{\"categories\":[" + children + "]}", CompanyArea.class));
        WikiCategoryPresenterImpl presenter = new WikiCategoryPresenterImpl(view);
        // restoreState comes first so that start finds the category and the area.
        presenter.restoreState(bundle);
        presenter.start();
        return adapter.getItemCount();
    }

    @Test
    public void categoryListsTheChildrenOfItsPairedType() {
        assertEquals(1, listed(2));
        assertEquals(1, listed(12));
        assertEquals(2, listed(16));
        assertEquals(3, listed(19));
        assertEquals(3, listed(18));
        assertEquals(4, listed(7));
    }
}
