package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.euromaster.myeuromaster.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.binding.TabsCatalogBinding;
import app.dialog.DialogUtils2;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.StringUtils;

import awards.catalog.AwardsCatalogFragment;

import strings.StringDecoder;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Host Activity for the awards catalog, displaying its sections as tabs.
 *
 * <p>The toolbar includes a {@code LinearLayout} action view that shows the coin icon
 * and the current points balance. When the balance is zero, tapping it shows a
 * coin information dialog.</p>
 *
 * <p>Tab selection triggers {@link #showContentFragment()} to load the corresponding
 * {@link AwardsCatalogFragment} variant.</p>
 *
 * @see AwardsCatalogFragment#newInstance(int)
 * @see TabsCatalogPresenter
 */
public class TabsCatalogActivity extends BaseActivity implements TabsCatalogView {

    private static final String TAG = StringDecoder.decode(-312585669546726L);
    private TabsCatalogPresenter presenter;
    private int coinValue = 0;
    private Coin coin;
    private AwardsCatalogFragment contentFragment;
    private int selectedTab;

    private TabsCatalogBinding binding;

    /**
     * {@inheritDoc}
     *
     * <p>Inflates the UI, creates the presenter and sets up the toolbar.</p>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabsCatalogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter constructor adds both tabs and selects the first, so the binding must
        // already be inflated and set as content here.
        presenter = new TabsCatalogPresenterImpl(this);
        setupToolbar();
    }

    /** {@inheritDoc} Shows a progress dialog with the given message. */
    @Override
    public void showToast(String msg) {
        setProgressMessage(msg);
        // The progress dialog stays up until finishLoading dismisses it; despite the name, no
        // toast is shown.
        showProgressDialog();
    }

    /** {@inheritDoc} Dismisses the progress dialog. */
    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    /** {@inheritDoc} Returns the application context. */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Configures the toolbar with a white up icon and the awards colour.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable drawableUp = getResources().getDrawable(2131231101);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-312190532555494L) + StringUtils.localize(StringDecoder.decode(-312289316803302L)) + StringDecoder.decode(-312353741312742L)));
            drawableUp.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawableUp);
            // The mask keeps only the RGB bits and drops alpha, so the toolbar background is
            // always built from an opaque colour string.
            String color = String.format(StringDecoder.decode(-312388101051110L), (0xffffff & androidx.core.content.ContextCompat.getColor(this, R.color.profile_awards_1)));
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(color));
            actionBar.setBackgroundDrawable(colorDrawable);
            setStatusBarColor(getResources().getColor(R.color.profile_awards_1));
        }
    }

    /**
     * Stores the coin metadata and current balance, then refreshes the toolbar action view.
     *
     * @param coin  the coin configuration object
     * @param count the user's current coin balance
     */
    public void setCoin(Coin coin, int count) {
        this.coin = coin;
        this.coinValue = count;
        // This rebuilds the menu, so onPrepareOptionsMenu runs again with the new coin and
        // balance.
        invalidateOptionsMenu();
    }

    /** {@inheritDoc} Inflates the coin menu item. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coin, menu);
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * <p>Loads the coin icon and formatted balance into the toolbar action view.
     * When the balance is 0, attaches a click listener that shows the coin information dialog.</p>
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        MenuItem coinItem = menu.findItem(R.id.menu_coin);
        // The menu item's action view must contain all three child views, or the calls below fail
        // with a null pointer.
        LinearLayout coinLayout = coinItem.getActionView().findViewById(R.id.layout_coin);
        ImageView coinView = coinItem.getActionView().findViewById(R.id.coin_image);
        TextView valueView = coinItem.getActionView().findViewById(R.id.coin_value);
        // Until setCoin has run, the action view keeps its layout defaults and has no click
        // listener.
        if (coin != null) {
            ImageLoader.with(getApplicationContext()).load(coin.getCoinIcon()).into(coinView);
            valueView.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.getDefault()).format(coinValue)));
            // The info dialog is only offered at a zero balance; any other balance clears the
            // listener so an earlier one does not linger.
            if (coinValue == 0) {
                coinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = AppUtils.replacePlaceholder(StringUtils.localize(StringDecoder.decode(-314093203067622L)), coin.getCoinNamePlural());
                        if (!TextUtils.isEmpty(coin.getCoinInfoText())) {
                            // The coin's own info text, when present, replaces the localized
                            // default message.
                            message = coin.getCoinInfoText();
                        }
                        DialogUtils2.showIconDialog(TabsCatalogActivity.this, AppUtils.replacePlaceholder(StringUtils.localize(StringDecoder.decode(-314157627577062L)), coin.getCoinNamePlural()), message, coin.getCoinIcon(), StringUtils.localize(StringDecoder.decode(-314230642021094L)), getResources().getColor(R.color.profile_awards_1), null);
                    }
                });
            } else {
                coinLayout.setOnClickListener(null);
            }
        }
        return result;
    }

    /**
     * Adds a new tab to the {@code TabLayout}.
     *
     * @param pos   zero-based index of the tab
     * @param name  display title for the tab header
     * @param group content ID stored on the tab and used when it is selected
     */
    @Override
    public void addTab(int pos, String name, int group) {
        TabLayout.Tab tab = binding.layoutTabs.tabLayout.newTab();
        tab.setTag(group);
        tab.setText(name);
        // Tabs are added unselected so that no selection event fires before the listener is
        // attached in setupTabLayout.
        binding.layoutTabs.tabLayout.addTab(tab, pos, false);
    }

    /**
     * Activates the tab selection listener and selects the first tab,
     * which triggers initial content loading.
     */
    @Override
    public void setupTabLayout() {
        binding.layoutTabs.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.profile_awards_1));
        binding.layoutTabs.tabLayout.setTabTextColors(Color.parseColor(StringDecoder.decode(-312413870854886L)), getResources().getColor(R.color.profile_awards_1));
        // Only the selected callback does anything; reselecting the current tab does not reload
        // the content.
        binding.layoutTabs.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag must be an Integer group ID, set in addTab; an untagged tab fails when
                // it is unboxed.
                selectedTab = (Integer) tab.getTag();
                showContentFragment();
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        });
        // Selecting index 0 fires the listener, so this must run after the listener is attached
        // and after at least one tab exists.
        binding.layoutTabs.tabLayout.getTabAt(0).select();
    }

    /** Programmatically selects the second tab. */
    public void selectSecondTab() {
        // This requires at least two tabs, otherwise there is no tab at index 1.
        binding.layoutTabs.tabLayout.getTabAt(1).select();
    }

    /**
     * Replaces the content fragment container with a new
     * {@link AwardsCatalogFragment} configured for the currently selected tab.
     */
    private void showContentFragment() {
        contentFragment = AwardsCatalogFragment.newInstance(selectedTab);
        contentFragment.setHost(this);
        // The fragment is always created, but it is only attached while the activity is alive.
        if (isAlive()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentWallNotif, contentFragment);
            try {
                transaction.commit();
            } catch (IllegalStateException e) {
                // A commit that throws IllegalStateException, such as one after state is saved, is
                // logged and the content stays unchanged.
                Logger.error(StringDecoder.decode(-312448230593254L), StringDecoder.decode(-312534129939174L), e);
            }
        }
    }


}
