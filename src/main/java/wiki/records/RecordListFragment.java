/*
 * Hosts the record list screen and serves as the view for a presenter that does the loading.
 * onCreateView inflates the layout, creates the presenter and passes it the fragment arguments.
 * Each onResume then asks the presenter to load, and the presenter calls back setupViews,
 * showAdapter, finishLoading and the message and error methods. Downward scrolling and
 * pull-to-refresh are forwarded to the presenter, and tapping a record opens a detail activity
 * with that record.
 */
package wiki.records;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.HomeLayoutBinding;

import strings.StringDecoder;

public class RecordListFragment extends BaseFragment implements RecordListView {

    public static final String TAG_LIST = StringDecoder.decode(-422261954417382L);
    public static final String TAG_SECONDARY = StringDecoder.decode(-422300609123046L);

    private HomeLayoutBinding binding;

    private RecordListPresenter presenter;

    // <editor-fold desc="Creational">

    public static RecordListFragment newInstance(Category category, CompanyArea companyArea) {
        // The company area and the category go in as serializable arguments, which the presenter
        // reads back in onCreateView.
        RecordListFragment fragment = new RecordListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(StringDecoder.decode(-422171760104166L), companyArea);
        arguments.putSerializable(StringDecoder.decode(-422193234940646L), category);
        fragment.setArguments(arguments);
        return fragment;
    }

    // </editor-fold>

    // <editor-fold desc="RecordListView">

    @Override
    public void showToast(String message) {
        // Messages appear in the progress dialog rather than a toast, and stay until finishLoading
        // dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void setupViews() {
        // The layout manager is kept so the scroll listener below can read its counts.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
        binding.swipeRefresh.setOnRefreshListener(this::refreshData);

        binding.recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Only downward scrolls can reach the end of the list, so upward scrolls
                        // are ignored.
                        if (dy > 0) {
                            // These hold the number of attached child views, the adapter's item
                            // count including the footer, and the first visible position; the
                            // presenter adds the first and third and compares the sum against the
                            // second.
                            int lastVisibleGroup = layoutManager.getChildCount();
                            int totalItems = layoutManager.getItemCount();
                            int visibleItems = layoutManager.findFirstVisibleItemPosition();

                            presenter.loadMoreIfNeeded(lastVisibleGroup, totalItems, visibleItems);
                        }
                    }
                });
    }

    @Override
    public void errorService(HappyException error) {
        // The fragment may already be detached when a request ends, so getActivity() can be null;
        // the cast requires the host to be a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    /**
     * @param inflater Inflater to generate views.
     * @param container Container in which views will be stored.
     * @param savedInstanceState Saved state.
     * @return Root View.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeLayoutBinding.inflate(inflater, container, false);
        presenter = new RecordListPresenterImpl(this);
        // The presenter must have its category before onResume calls load, or load does nothing.
        presenter.readArguments(getArguments());

        binding.loadingView.hide();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen fetches the first page again.
        presenter.load();
    }

    @Override
    public void openRecordDetail(Record record) {
        Intent detailIntent = new Intent(getActivity(), RecordDetailActivity.class);
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-422231889646310L), record);
        detailIntent.putExtras(args);
        startActivity(detailIntent);
    }

    private void refreshData() {
        presenter.reload();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
        // Both the progress dialog from showToast and the pull-to-refresh indicator are cleared at
        // the end of each request, whether it succeeds or fails.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showAdapter(RecordListAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    // </editor-fold desc="RecordListView">
}
