package wall.documentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.ResponseParser;
import strings.StringDecoder;

// A document category shows its documents, a header from the reply, and a row back to the parent when asked.
@RunWith(RobolectricTestRunner.class)
public class DocumentaryPresenterImplTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final RecyclerView list = new RecyclerView(activity);
    private final List<String> calls = new ArrayList<>();
    /**
     * Hands the presenter a real activity and list, and records setEmptyState and showHeader with
     * their first argument, in call order; any other method gets null.
     */
    private final DocumentaryView view = (DocumentaryView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{DocumentaryView.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getContext": case "getActivity": return activity;
                    case "getRecyclerView": return list;
                    case "setEmptyState": case "showHeader": calls.add(method.getName() + " " + args[0]); return null;
                    default: return null;
                }
            });

    /**
     * gallery goes into the category's JSON; clickable and showAction go in as booleans under the
     * presenter's keys.
     */
    private DocumentaryPresenterImpl open(int gallery, boolean clickable, boolean showAction) {
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-411941148005094L),
                new Gson().fromJson("{\"id\":\"c\",\"gallery\":" + gallery + "}", Category.class));
        args.putSerializable(StringDecoder.decode(-411979802710758L), new CompanyArea());
        args.putBoolean(StringDecoder.decode(-412035637285606L), clickable);
        args.putBoolean(StringDecoder.decode(-412061407089382L), showAction);
        return new DocumentaryPresenterImpl(view, args);
    }

    /**
     * documents is a comma-separated list of objects without brackets, so an empty string gives an
     * empty array; both envelope flags are set to 1.
     */
    private static String reply(String documents) throws Exception {
        return new JSONObject().put(StringDecoder.decode(-130908552925926L), 1).put(StringDecoder.decode(-130938617696998L), 1)
                .put(StringDecoder.decode(-138416155759334L), new JSONObject("{\"category\":{\"name\":\"Payslips\"},"
                        + "\"documents\":[" + documents + "]}")).toString();
    }

    @Test
    public void replyFillsTheListUnderItsCategoryHeader() throws Exception {
        // Actions shown and items not clickable, so a back row joins the two documents: 2 + 1 = 3
        // items.
        open(0, false, true).onDataLoaded(ResponseParser.parseCategoryDocuments(reply("{\"id\":\"1\",\"type\":\"pdf\"},{\"id\":\"2\",\"type\":\"pdf\"}")));
        // The empty state is turned off before the header takes the category name.
        assertEquals(List.of("setEmptyState false", "showHeader Payslips"), calls);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void backRowOnlyWhenActionsShownAndItemsNotClickable() throws Exception {
        // Clickable items get no back row, so one document gives 1 item.
        open(0, true, true).onDataLoaded(ResponseParser.parseCategoryDocuments(reply("{\"id\":\"1\",\"type\":\"pdf\"}")));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyCategoryShowsTheEmptyState() throws Exception {
        open(0, false, false).onDataLoaded(ResponseParser.parseCategoryDocuments(reply("")));
        // Only the first recorded call is checked.
        assertEquals("setEmptyState true", calls.get(0));
    }

    @Test
    public void onlyGalleryOneIsAGallery() {
        // Gallery 2 is not a gallery: only the value 1 counts.
        assertTrue(open(1, false, false).isGalleryCategory());
        assertFalse(open(2, false, false).isGalleryCategory());
    }
}
