package com.valtevel.woworker.ui.profile.awards.awards_list;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.base.BaseActivity;
import app.dialog.DialogUtils2;
import app.response.AwardsResponse;
import app.util.DateUtils;
import app.util.ImageLoader;
import awards.AwardsAdapter;
import awards.AwardsPresenter;
import awards.AwardsScreenView;
import awards.AwardsView;
import menu.MenuEntry;
import strings.StringDecoder;

/**
 * A user's awards: one header row, the awards and a coin row, with pull to refresh.
 *
 * <p>Started with the user's id and a flag that makes the awards clickable (a tap opens the award
 * dialog, and coin values are shown). The list is shown from the cache first, then requested again
 * through the {@link AwardsPresenter}. When the response enables the catalog, the toolbar shows the
 * coin balance, which opens the {@link TabsCatalogActivity}.</p>
 */
public class AwardsActivity extends BaseActivity implements AwardsScreenView, AwardsView {

    private AwardsPresenter presenter;
    private AwardsAdapter adapter;
    private AwardsResponse response;

    private String userId;
    private boolean clickable;
    private boolean loading;

    private boolean showCoin;
    private String coinAmount;
    private Coin coin;

    private FrameLayout container;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        setupViews();

        presenter = new AwardsPresenterImpl(getApplicationContext());
        presenter.setView(this);

        setAdapter(new AwardsAdapter(this, new Coin(), 0, new ArrayList<>(), null,
                false, false, clickable, this::onAwardClicked));

        // The cached list, if any, shows until the request returns.
        AwardsResponse cached = presenter.fetchAwards(userId);
        if (!cached.getAwards().isEmpty()) {
            showAwards(cached);
        }
        presenter.onSearch(userId);
    }

    private void readIntent(Intent intent) {
        userId = intent.getStringExtra(StringDecoder.decode(-265869310268134L));
        clickable = intent.getBooleanExtra(StringDecoder.decode(-265916554908390L), false);
    }

    /**
     * Toolbar on top, then the list inside a pull-to-refresh layout; the empty view is added to
     * the same container when needed.
     */
    private void setupViews() {
        int color = getResources().getColor(R.color.profile_awards_1);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        Toolbar toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(color);
        toolbar.setTitleTextColor(Color.WHITE);
        root.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        container = new FrameLayout(this);
        root.addView(container, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        swipeRefresh = new SwipeRefreshLayout(this);
        swipeRefresh.setColorSchemeColors(color);
        swipeRefresh.setOnRefreshListener(this::onRefresh);
        container.addView(swipeRefresh, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setContentView(root);

        setToolbar(toolbar);
        setStatusBarColor(color);
    }

    private void onRefresh() {
        presenter.onSearch(userId);
    }

    /**
     * Award rows carry their award as the tag. Expired awards are those whose expiration date is
     * past, read with the same pattern as the list.
     */
    private void onAwardClicked(View view) {
        Award award = (Award) view.getTag();
        if (award == null) {
            return;
        }
        boolean expired = !TextUtils.isEmpty(award.getExpirationDate())
                && DateUtils.isPast(award.getExpirationDate(), StringDecoder.decode(-311782510662374L));
        showAward(award, coin, expired);
    }

    private void openCatalog() {
        startActivity(new Intent(this, TabsCatalogActivity.class));
    }

    /* ********************************************
     * Toolbar
     * ********************************************
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coin, menu);
        return true;
    }

    /**
     * The coin item shows only after showCoinInfo asked for it, with the coin icon and the amount;
     * a tap on it opens the catalog.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_coin);
        item.setVisible(showCoin && coin != null);
        if (showCoin && coin != null) {
            LinearLayout coinLayout = item.getActionView().findViewById(R.id.layout_coin);
            ImageView coinView = item.getActionView().findViewById(R.id.coin_image);
            TextView valueView = item.getActionView().findViewById(R.id.coin_value);
            ImageLoader.with(getApplicationContext()).load(coin.getCoinIcon()).into(coinView);
            valueView.setText(coinAmount);
            coinLayout.setOnClickListener(v -> openCatalog());
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /* ********************************************
     * AwardsView
     * ********************************************
     */

    /** {@inheritDoc} Shows the progress dialog, unless the pull-to-refresh indicator runs. */
    @Override
    public void startLoading(String message, boolean indeterminate) {
        loading = true;
        if (!swipeRefresh.isRefreshing()) {
            showToast(message);
        }
    }

    @Override
    public void finishLoading() {
        loading = false;
        hideLoading();
        setRefreshing(false);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void showEmpty() {
        showNoAwards();
    }

    /**
     * {@inheritDoc}
     *
     * <p>Fills the list and the toolbar from the response: the user's name as title, the coin row
     * and, when the catalog is enabled, the coin balance.</p>
     */
    @Override
    public void showAwards(AwardsResponse response) {
        this.response = response;

        removeEmptyView(container);
        recyclerView.setVisibility(View.VISIBLE);

        setToolbarTitle(response.getUserNameAwards());

        int total = response.getTotalAwards();
        adapter.update(response.getCoin(), total, response.getAwards(), false, total > 0);

        showCoinInfo(response.getCatalogEnabled() == 1,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(total),
                response.getCoin());
    }

    /* ********************************************
     * AwardsScreenView
     * ********************************************
     */

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    /** {@inheritDoc} Shows the progress dialog with the given message. */
    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    /** {@inheritDoc} Hides the list and shows the empty view. */
    @Override
    public void showEmptyState() {
        EmptyView emptyView = findEmptyView(container);
        if (emptyView == null) {
            emptyView = new EmptyView(this);
            container.addView(emptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        recyclerView.setVisibility(View.GONE);
    }

    /** {@inheritDoc} The type is the toast duration. */
    @Override
    public void showMessage(String message, int type) {
        if (isAlive()) {
            Toast.makeText(this, message, type).show();
        }
    }

    /** {@inheritDoc} The empty view carries the response's empty-awards text. */
    @Override
    public void showNoAwards() {
        showEmptyState();
        if (response != null) {
            findEmptyView(container).setMessage(response.getEmptyAwards(), 0);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    /** {@inheritDoc} Opens the award dialog in the awards colour. */
    @Override
    public void showAward(Award award, Coin coin, boolean expired) {
        DialogUtils2.showAwardDialog(this, award, coin,
                getResources().getColor(R.color.profile_awards_1), expired);
    }

    @Override
    public void setAdapter(AwardsAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /** {@inheritDoc} Shows or hides the coin balance in the toolbar. */
    @Override
    public void showCoinInfo(boolean show, String coinAmount, Coin coin) {
        this.showCoin = show;
        this.coinAmount = coinAmount;
        this.coin = coin;
        invalidateOptionsMenu();
    }

    /** {@inheritDoc} Shows the item's title and subtitle in a dialog. */
    @Override
    public void showAwardDetail(MenuEntry selectedItem, int position) {
        DialogUtils2.showMessageDialog(this, selectedItem.getTitle(), selectedItem.getSubtitle());
    }
}
