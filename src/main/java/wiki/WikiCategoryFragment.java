/*
 * Shows the child categories of one wiki category in a vertical list. newInstance stores the
 * category and company area as arguments. onCreateView inflates the layout, hands those arguments
 * to a WikiCategoryPresenterImpl and starts it; the presenter then calls back into setupRecycler,
 * setAdapter and setupListeners, in that order. Tapping a category either opens WikiActivity or is
 * forwarded to the CategoryListener given through setCategoryListener.
 */
package wiki;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.wiki.WikiActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseFragment;
import app.binding.HomeLayoutBinding;
import feed.CategoryListener;
import feed.StoryActionListener;

import strings.StringDecoder;

public class WikiCategoryFragment extends BaseFragment
        implements StoryActionListener, WikiCategoryView {

    public static final String KEY_SAVED_CATEGORY = StringDecoder.decode(-446107612844774L);
    public static final String KEY_SAVED_AREA = StringDecoder.decode(-446146267550438L);

    /**
     * Set in onCreateView; setAdapter, setupListeners and setupRecycler dereference it, so they
     * must run after inflation, as they do when presenter.start calls them.
     */
    private HomeLayoutBinding binding;
    /**
     * Given through setCategoryListener. While it is null, the presenter builds an empty list and
     * ignores both retry clicks and non-wiki selections.
     */
    private CategoryListener dataSource;
    private WikiCategoryPresenter presenter;

    public static WikiCategoryFragment newInstance(Category category, CompanyArea area) {

        WikiCategoryFragment fragment = new WikiCategoryFragment();
        Bundle bundle = new Bundle();

        // onCreateView later passes these arguments to the presenter's restoreState.
        bundle.putSerializable(StringDecoder.decode(-445957288989414L), area);
        bundle.putSerializable(StringDecoder.decode(-445978763825894L), category);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStoryClicked(Story data) {

    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public CategoryListener getDataSource() {
        return dataSource;
    }

    @Override
    public void setupListeners() {

        // The button is hidden first but still gets its tint and its click handler, which asks the
        // presenter to retry through the data source.
        initButton();

        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));

        binding.actionButton.setOnClickListener(
                this::onButtonClicked
        );
    }

    @Override
    public void setCategoryListener(CategoryListener categoryListener) {
        this.dataSource = categoryListener;
    }

    @Override
    public void openWiki(Category category) {

        // The category's id and name travel to WikiActivity as string extras.
        Intent intent = new Intent(getActivity(), WikiActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(
                StringDecoder.decode(-446017418531558L),
                category.getId()
        );
        bundle.putString(
                StringDecoder.decode(-446064663171814L),
                category.getName()
        );

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showToast(String assignPermissionsUnsuccessful) {

    }

    @Override
    public void setupRecycler() {

        // Pull-to-refresh is turned off for this list.
        binding.refreshLayout.setEnabled(false);

        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());

        binding.recyclerView.setLayoutManager(lm);
    }

    private void initButton() {
        binding.actionButton.hide();
    }

    private void onButtonClicked(View view) {
        presenter.onCategoryClicked();
    }

    @Override
    public void refreshStories() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding must exist before start, because start calls back into view methods that use
        // it.
        binding = HomeLayoutBinding.inflate(inflater, container, false);

        presenter = new WikiCategoryPresenterImpl(this);
        // restoreState runs before start so the category and area are set when the adapter is
        // built. A null arguments bundle leaves the category for start to default.
        presenter.restoreState(getArguments());
        // If no CategoryListener has been set by this point, start builds an empty category list.
        presenter.start();

        return binding.getRoot();
    }
}
