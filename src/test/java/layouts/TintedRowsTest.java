package layouts;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.UserPeriodComplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.documents2.DocumentAdapter;
import app.evaluation2.EvaluationAdapter;
import app.events2.EventsAdapter;
import app.events2.EventsPresenter;
import app.response.UserSession;
import awards.catalog.CatalogAdapter;
import expenses.ExpenseItem;
import expenses.ExpenseAdapter;
import notification.NotificationSection;
import notification.NotificationsAdapter;

/** Rows whose code tints a view's background or compound drawable bind and carry the tint. */
@RunWith(RobolectricTestRunner.class)
public class TintedRowsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Gson gson = new Gson();

    /**
     * Creates and binds a holder without a RecyclerView; asking the adapter for the view type lets
     * header positions get their own layout.
     */
    private View bind(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * A view with no background throws here rather than failing the assertion.
     */
    private static void assertTinted(View row, int id) {
        assertNotNull(row.findViewById(id).getBackground().getColorFilter());
    }

    /**
     * Answers null to every call: fine for void or object returns, but a method returning a
     * primitive throws on unboxing.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null);
    }

    @Test
    public void eventFilterRowTintsItsSpinnerBackground() {
        // Even with no stories, position 0 binds a row holding the spinner.
        EventsAdapter adapter = new EventsAdapter(activity, gson.fromJson("{}", Category.class), new ArrayList<>(),
                proxy(EventsPresenter.class), Calendar.getInstance());
        assertTinted(bind(adapter, 0), R.id.spinner_background);
    }

    @Test
    public void bundledUnreadNotificationTintsBadgeAndMarker() {
        Notification n = gson.fromJson("{\"id\":\"1\",\"text\":\"t\",\"read\":0}", Notification.class);
        // The same unread notification twice gives the section a bundle of two.
        NotificationSection section = new NotificationSection("s", null, new ArrayList<>(), new ArrayList<>(List.of(n, n)));
        // A null convertView forces a fresh inflation for group 0, child 0.
        View row = new NotificationsAdapter(activity, new ArrayList<>(List.of(section)), 1, null, null)
                .getChildView(0, 0, true, null, new FrameLayout(activity));
        assertTinted(row, R.id.badge);
        assertTinted(row, R.id.unread_marker);
    }

    @Test
    public void evaluationHeaderTintsItsStatusInEveryState() {
        // Every state from 0 to 9 must come out tinted; a state with no colour branch fails here.
        for (int state = 0; state <= 9; state++) {
            UserPeriodComplete period = gson.fromJson("{\"state\":" + state + ",\"period_blocks\":[]}", UserPeriodComplete.class);
            assertTinted(bind(new EvaluationAdapter(activity, period, 206, false, null, null), 0), R.id.status);
        }
    }

    @Test
    public void expenseFilterRowTintsItsLabel() {
        // One expense item of kind 1 with no payload.
        ExpenseAdapter adapter = new ExpenseAdapter(new ArrayList<>(List.of(new ExpenseItem(1, null))), null);
        assertTinted(bind(adapter, 0), R.id.label_text);
    }

    @Test
    public void catalogItemTintsItsStatus() {
        ArrayList<ProductCatalog> products = new ArrayList<>(List.of(gson.fromJson("{\"status\":1,\"title\":\"p\"}", ProductCatalog.class)));
        // Status 1 with a title; coin and the number 2 are passed through as given.
        assertTinted(bind(new CatalogAdapter(activity, gson.fromJson("{}", Coin.class), 2, products, null), 0), R.id.status);
    }

    @Test
    public void documentRowTintsItsActionIcon() {
        ArrayList<Document> docs = new ArrayList<>(List.of(gson.fromJson("{\"id\":\"1\",\"name\":\"d\"}", Document.class)));
        DocumentAdapter adapter = new DocumentAdapter(activity, gson.fromJson("{}", UserSession.class), docs,
                gson.fromJson("{}", CompanyArea.class), gson.fromJson("{}", Category.class), null, null, null);
        // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left icon;
        // without one this throws.
        assertNotNull(((TextView) bind(adapter, 0).findViewById(R.id.action_text)).getCompoundDrawables()[0].getColorFilter());
    }
}
