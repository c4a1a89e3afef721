package wall.documentary;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.WallServer;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;

/** A first visit to a document list, with nothing cached, draws the documents the server sends. */
@RunWith(RobolectricTestRunner.class)
public class DocumentListFirstVisitTest {

    private static final String PATH = "/api/document/advanced_documents";

    /**
     * The only path served; its reply holds one category and two PDF documents, which the test
     * expects as two rows.
     */
    @Rule
    public final WallServer server = new WallServer(Map.of(PATH, WallServer.ok(-138416155759334L,
            "{\"category\":{\"name\":\"Payslips\"},\"documents\":[{\"id\":\"1\",\"type\":\"pdf\"},{\"id\":\"2\",\"type\":\"pdf\"}]}")));

    @Test
    public void twoDocumentsFromTheServerDrawTwoRows() throws Exception {
        // A row reads the category's interaction flag once the company's and the area's are on.
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()), ResponseParser.parseUserSession(
                WallServer.ok(-131750366515942L, "{\"id\":\"7\",\"company\":{\"id\":\"1\",\"interactive_enabled\":1},\"config\":{}}")));
        // The keys the presenter reads; DocumentaryFragment.newInstance writes them under others.
        Bundle args = new Bundle();
        // A blank category, and an area with its interaction flag on to match the company's in the
        // session above.
        args.putSerializable(WallServer.d(-411941148005094L), new Category());
        args.putSerializable(WallServer.d(-411979802710758L), new Gson().fromJson("{\"interactive_enabled\":1}", CompanyArea.class));
        DocumentaryFragment documents = new DocumentaryFragment();
        documents.setArguments(args);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the view exist before getView below; a plain commit would leave it null
        // at that point.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, documents).commitNow();
        RecyclerView list = documents.getView().findViewById(R.id.recyclerView);
        try {
            // The condition holds only once the adapter is set and holds both documents.
            server.take(PATH, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        } catch (SQLiteException hiddenSql) {
            // The answer is shown first; caching it then stops at the cache's hidden SQL.
        }
        // Robolectric lays nothing out by itself, and a RecyclerView makes its child rows only on
        // layout, so without these steps the count would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
    }
}
