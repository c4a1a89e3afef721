package app.documents4;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

// Documents list: the footer row that loads the next page.
@RunWith(RobolectricTestRunner.class)
public class DocumentAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View bindFooter(DocumentAdapter adapter) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void footerLoadsMoreAgainWhenARefreshBringsMorePages() {
        DocumentAdapter adapter = new DocumentAdapter(activity, new ArrayList<>(), new ArrayList<>(), 0, 1, null, view -> { });
        bindFooter(adapter);
        adapter.appendPage(new ArrayList<>(), new ArrayList<>(), 0, 3, true);
        assertTrue(bindFooter(adapter).performClick());
    }
}
