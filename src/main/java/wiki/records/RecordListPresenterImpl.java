/*
 * Coordinates loading a category's records in pages of 20. load shows the cached first page the
 * repository returns at once, and the network result arrives later through onRecordsLoaded. That
 * callback replaces the list for page 0 and appends to it otherwise. The records list is passed to
 * the adapter, which is created on the first non-empty result and updated after that. The loading
 * flag blocks a second scroll-triggered page fetch until finishLoading clears it.
 */
package wiki.records;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.RecordGroup;

import java.util.ArrayList;

import strings.StringDecoder;

public class RecordListPresenterImpl implements RecordListPresenter {

    private final RecordListView view;
    private final RecordListRepository repository;

    private RecordListAdapter adapter;

    private Category category;
    private int page = 0;
    private RecordGroup lastResponse;
    private ArrayList<Record> records = new ArrayList<>();
    private boolean loading = false;

    public RecordListPresenterImpl(RecordListView view) {
        this.view = view;
        repository = new RecordListRepositoryImpl(view.getContext());
        repository.attachPresenter(this);
    }

    // <editor-fold desc="Utility">

    private void handleItemClick(Object item) {
        if (item instanceof Record) {

            Record record = (Record) item;
            view.openRecordDetail(record);
        }
    }

    private void showRecords() {
        // No adapter is created for an empty list, so the view shows no rows until records arrive.
        if (!records.isEmpty()) {
            if (adapter == null) {
                adapter = new RecordListAdapter(view.getActivity(), records, new RecordListAdapter.RecordListListener() {
                    @Override
                    public void onItemClick(View view, Record record) {
                        handleItemClick(record);
                    }

                    @Override
                    public void onLoadMoreClick(View view) {
                        loadNextPage();
                    }
                });
                view.showAdapter(adapter);
            } else {
                adapter.updateRecords(records, page);
            }
        }
    }

    private void loadNextPage() {
        // The adapter learns of the loading state while the page still has its old value, before
        // the increment.
        setLoading(true);
        page += 1;

        repository.fetchRecords(category.getId(), page, 20);
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        if (adapter != null) {
            adapter.setLoadState(loading, page);
        }
    }

    // </editor-fold desc="Utility">

    // <editor-fold desc="RecordListPresenter">

    @Override
    public void load() {
        if (category != null) {
            view.setupViews();

            page = 0;
            // The repository returns its cached copy right away and starts a network request,
            // whose result comes back through onRecordsLoaded.
            lastResponse = repository.fetchRecords(category.getId(), 0, 20);
            records = lastResponse.getRecords();

            showRecords();
        }
    }

    @Override
    public void loadMoreIfNeeded(int lastVisibleGroup, int totalItems, int visibleItems) {
        // Example: 5 child views, the first visible at position 16 and 21 items in total give 21
        // >= 21, so the end is in view.
        if (!loading && (lastVisibleGroup + visibleItems) >= totalItems) {
            // Only an unbroken run of full pages can have more; with page 0 and 15 records, 20 <=
            // 15 fails and nothing is fetched.
            if ((page + 1) * 20 <= records.size()) {
                loadNextPage();
                setLoading(true);
            }
        }
    }

    @Override
    public void readArguments(Bundle args) {
        if (args != null) {
            category = (Category) args.getSerializable(StringDecoder.decode(-421849637556966L));
        }
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void onRecordsLoaded(RecordGroup group, int page) {
        if (page == 0) {
            this.page = 0;
            // A new first page replaces all the records and resets paging to page 0.
            records.clear();
        }

        records.addAll(group.getRecords());
        showRecords();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
        // Clearing loading here allows scroll-triggered paging again and stops the footer
        // animation.
        setLoading(false);
    }

    @Override
    public void reload() {
        // This leaves page unchanged until a new first page arrives and replaces the records.
        repository.fetchRecords(category.getId(), 0, 20);
    }

    // </editor-fold desc="RecordListPresenter">
}
