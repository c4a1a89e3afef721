package layouts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemProcessBinding;
import app.documents2.DocumentListPresenter;
import app.response.CategoryDocuments;
import app.response.UserSession;
import app.response.WorkingHoursStatus;
import app.timesheet.IntervalItem;
import app.timesheet.WorkingHoursAdapter;
import app.ui.holder.ProcessHolder;

/** List rows of processes and working hours tint their backgrounds; a tapped document row finds its options. */
@RunWith(RobolectricTestRunner.class)
public class TintedListRowsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Gson gson = new Gson();

    private static void assertTinted(View row, int id) {
        assertNotNull(row.findViewById(id).getBackground().getColorFilter());
    }

    @Test
    public void processRowTintsItsFooter() {
        // as ProcessListFragment's adapter creates and binds it
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ProcessHolder holder = new ProcessHolder(ItemProcessBinding.inflate(LayoutInflater.from(activity), list, false));
        holder.bindProcess(gson.fromJson("{\"category_type\":\"c\",\"subcategory_type\":\"s\",\"name\":\"p\",\"description\":\"d\",\"finish_date\":\"2099-01-01 10:00:00\"}", Process.class));
        assertTinted(holder.itemView, R.id.footer_text);
    }

    @Test
    public void workingHoursButtonRowTintsThePlanIcon() {
        ArrayList<IntervalItem> items = new ArrayList<>(List.of(new IntervalItem(gson.fromJson("{}", Interval.class), 4)));
        WorkingHoursAdapter adapter = new WorkingHoursAdapter(activity, null, items,
                gson.fromJson("{\"config\":{\"allow_planned\":1}}", WorkingHoursStatus.class), false, null, null, null);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 4);
        adapter.onBindViewHolder(holder, 0);
        assertTinted(holder.itemView, R.id.icon);
    }

    @Test
    public void tappedDocumentRowOpensItsOptions() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        DocumentListPresenter presenter = new DocumentListPresenter(activity, gson.fromJson("{}", UserSession.class),
                gson.fromJson("{}", Category.class), gson.fromJson("{}", CompanyArea.class), list, null);
        CategoryDocuments documents = gson.fromJson("{\"category\":{},\"documents\":[{\"id\":\"1\",\"name\":\"d\",\"type\":\"pdf\"}]}", CategoryDocuments.class);
        presenter.setDocuments(documents);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertTrue(documents.getDocuments().get(0).isOptionsVisible());
    }
}
