/*
 * Coordinates the documents screen. The constructor reads the fragment arguments and creates the
 * remote data source with this presenter registered. It picks the gallery adapter
 * (DocumentsPresenter) or the list adapter (DocumentListPresenter) from the category's gallery
 * flag, then asks for data. Cached data comes back synchronously and is shown at once, while the
 * network result arrives later through onDataLoaded, which replaces the category and refreshes the
 * header.
 */
package wall.documentary;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.documents2.DocumentListPresenter;
import app.documents.view.DocumentsPresenter;
import app.response.CategoryDocuments;
import app.response.UserSession;
import strings.StringDecoder;

class DocumentaryPresenterImpl implements DocumentaryPresenter {

    private final DocumentaryView view;

    private DocumentaryAdapter adapter;

    private Category category;
    private CompanyArea area;
    /**
     * Taken from the argument category; it is not updated when onDataLoaded replaces the category.
     */
    private String parentId;
    private boolean showAction;
    private boolean clickable;

    /**
     * Loaded once at construction and may be null; canCreateDocument checks for that.
     */
    private final UserSession userData;
    private final DocumentaryDataSource dataSource;

    public DocumentaryPresenterImpl(DocumentaryView view, Bundle arguments) {
        this.view = view;
        this.dataSource = new DocumentaryRemoteDataSource(view.getContext());
        // Registered before any requestData call, so loading, result and error callbacks reach
        // this presenter.
        this.dataSource.setPresenter(this);

        // Must come before anything that reads category or area.
        readArguments(arguments);

        parentId = category.getParentId();
        userData = dataSource.getUserData();

        if (isGalleryCategory()) {
            adapter = new DocumentsPresenter(view.getActivity(), userData, category, area, view.getRecyclerView(), this);
        } else {
            adapter = new DocumentListPresenter(view.getActivity(), userData, category, area, view.getRecyclerView(), this);
        }

        // Example: clickable false and showAction true means a tap opens the parent category;
        // every other combination clears the listener.
        if (!clickable && showAction) {
            adapter.setItemClickListener(this::openParentCategory);
        } else {
            adapter.setItemClickListener(null);
        }

        // Returns parsed cached data, or null when there is no cache or session, and also starts
        // the network request whose result arrives in onDataLoaded.
        CategoryDocuments data = dataSource.requestData(category.getId(), category.getExternalId());
        if (data != null) {
            showData(data);
            if (view.getActivity() instanceof DocumentaryAreaActivity) {
                ((DocumentaryAreaActivity) view.getActivity()).setupActionBar(data.getCategory().getName(), data.getCategory().getImage(), data.getCategory().getProviderIcon());
            }
        }
    }

    /**
     * Looks up parentId in the area and does nothing when the parent is not found.
     */
    private void openParentCategory(View v) {
        Category parent = area.findCategoryById(parentId);
        if (parent != null) {
            view.openCategory(parent);
        }
    }

    /**
     * getDocuments must not be null; a size of 0 switches the view to its empty state.
     */
    private void showData(CategoryDocuments data) {
        if (data.getDocuments().size() > 0) {
            view.setEmptyState(false);
        } else {
            view.setEmptyState(true);
        }

        adapter.setDocuments(data);
    }

    /**
     * The keys must match those written by DocumentaryFragment.newInstance, and the stored values
     * must be of the cast types.
     */
    private void readArguments(Bundle arguments) {
        category = (Category) arguments.getSerializable(StringDecoder.decode(-411941148005094L));
        area = (CompanyArea) arguments.getSerializable(StringDecoder.decode(-411979802710758L));
        clickable = arguments.getBoolean(StringDecoder.decode(-412035637285606L));
        showAction = arguments.getBoolean(StringDecoder.decode(-412061407089382L));
    }

    @Override
    public void onDataLoaded(CategoryDocuments data) {
        // Later reloads, getCategory and canCreateDocument use this category from the server.
        category = data.getCategory();

        showData(data);
        view.showHeader(category.getName(), category.getImage(), category.getProviderIcon());
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public void reload() {
        // The returned cache is ignored here; fresh data comes only through onDataLoaded.
        dataSource.requestData(category.getId(), category.getExternalId());
    }

    @Override
    public boolean canCreateDocument() {
        boolean createDocument = false;
        // All four checks must pass. Example: the area and the company are interactive but the
        // category has create disabled, so the result is false. A missing session also gives
        // false.
        if (area.isInteractiveEnabled() && userData != null && userData.getCompany().isInteractiveEnabled() && category.isCreateEnabled()) {
            createDocument = true;
        }

        return createDocument;
    }

    @Override
    public boolean isGalleryCategory() {
        // Only a value of exactly 1 selects gallery mode; any other value gives the list layout.
        return category.getGallery() == 1;
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void startLoading(String msg, boolean cancelable) {
        // The fragment shows this message in a progress dialog.
        this.view.showToast(msg);
    }
}
