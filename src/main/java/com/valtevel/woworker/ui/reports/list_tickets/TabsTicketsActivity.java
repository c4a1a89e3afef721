/*
 * Shows one ticket category as a row of tabs, each tagged with a subcategory id, above a fragment
 * listing the tickets for the selected tab. The TicketsView methods clear and add tabs, fit the
 * tab mode to the screen after layout, and set the accent color and title. showTabs installs the
 * selection listener and selects the first tab, or shows an empty view when there are none.
 * Selecting a tab stores its id in categoryId and replaces the content area with a fresh
 * TicketListFragment. setSelectionMode toggles an options item whose visibility flag also changes
 * the title style and what back does.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.euromaster.myeuromaster.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.TabsTicketsBinding;
import app.tickets.TicketListFragment;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.StringUtils;
import display.DisplayUtils;
import strings.StringDecoder;

import java.util.ArrayList;

public class TabsTicketsActivity extends BaseActivity implements TicketsView {
    private static final String extraKey = StringDecoder.decode(-378595021918950L);

    /**
     * Id of the selected tab's subcategory, copied from the tab tag and passed to each new
     * fragment.
     */
    private int categoryId;
    private TicketsPresenter presenter;
    private TicketListFragment ticketsFragment;
    private TabLayout.OnTabSelectedListener tabListener;
    /**
     * Handed to every fragment created afterwards; replacing it through setAnswers does not change
     * the fragment already shown.
     */
    private ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
    /**
     * Assigned in onPrepareOptionsMenu, so calls that touch it must come after the menu has been
     * prepared.
     */
    private MenuItem optionsMenuItem;
    /**
     * Tracks the options item's visibility and decides the title style and what back does.
     */
    private boolean optionsVisible = false;
    /**
     * Starts as the app's primary color until setAccentColor replaces it; colors are read when
     * applied, so it must be set before showTabs and showTitle.
     */
    private int accentColor = AppUtils.primaryColor;

    private TabsTicketsBinding binding;
    
    /**
     * Retints the back arrow with the primary color before leaving.
     */
    private void resetToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable drawableBack = getResources().getDrawable(R.drawable.wow_icon_bar_back);
            drawableBack.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawableBack);
        }
    }

    private void setEmptyVisible(boolean visible) {
        if (visible) {
            // An EmptyView already in the root is reused, so repeated calls add at most one.
            EmptyView emptyView = findEmptyView(binding.getRoot());
            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                binding.getRoot().addView(emptyView);
            }
            emptyView.setMessageAndIcon(StringUtils.translate(StringDecoder.decode(-378526302442214L)), R.drawable.wow_icon_empty_state_docs);

            binding.content.tabLayout.setVisibility(View.GONE);
            binding.content.viewPager.setVisibility(View.GONE);
        } else {
            removeEmptyView(binding.getRoot());

            binding.content.tabLayout.setVisibility(View.VISIBLE);
            binding.content.viewPager.setVisibility(View.VISIBLE);
        }
    }

    private void showTicketsFragment(final TypeTicket category) {
        // A new fragment is built on each call with the current categoryId, answers and
        // accentColor; the field is updated even if the transaction is skipped.
        ticketsFragment = TicketListFragment.newInstance(categoryId, category, answers, accentColor);
        ticketsFragment.setParentActivity(this);
        if(isAlive()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentWallNotif, ticketsFragment);
            // commit throws IllegalStateException once the activity state has been saved; catching
            // and logging it keeps a late tab change from crashing the screen.
            try {
                transaction.commit();
            } catch (IllegalStateException e) {
                Logger.error(StringDecoder.decode(-378388863488742L), StringDecoder.decode(-378474762834662L), e);
            }
        }
    }

    public void setOptionsVisible(boolean visible) {
        if (visible) {
            optionsMenuItem.setVisible(true);
            optionsVisible = true;
        } else {
            optionsMenuItem.setVisible(false);
            optionsVisible = false;
        }
    }

    /**
     * While tickets are being selected, the options item offers the actions for the selected ones.
     */
    public void setSelectionMode(boolean selectionMode) {
        setOptionsVisible(selectionMode);
    }

    public void setToolbarTitle(String title) {
        showTitle(title);
    }

    @Override
    public void showTitle(String category) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable drawableBack = getResources().getDrawable(R.drawable.wow_icon_bar_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // In selection mode the bar turns white with an accent-tinted arrow; otherwise the bar
            // takes the accent color with a white arrow. The title is wrapped in fixed markup that
            // differs per mode and rendered with Html.fromHtml.
            if (optionsVisible) {
                actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-378028086235878L) + category + StringDecoder.decode(-378126870483686L)));
                drawableBack.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawableBack);
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            } else {
                actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-378161230222054L) + category + StringDecoder.decode(-378260014469862L)));
                drawableBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawableBack);
                // Masking with 0x00FFFFFF keeps only the red, green and blue bytes before
                // formatting, e.g. 0x80FF5722 becomes 0xFF5722.
                String hex = String.format(StringDecoder.decode(-378294374208230L), accentColor & 0x00FFFFFF);
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(hex)));
            }
            // The status bar takes the accent color in both modes.
            setStatusBarColor(accentColor);
        }
    }

    @Override
    public void showToast(String typeError) {
        // The message goes to the progress dialog that finishLoading dismisses.
        setProgressMessage(typeError);
        showProgressDialog();
    }

    @Override
    public void showTabs(final TypeTicket category) {
        // With no tabs, the empty view replaces the tab strip and pager, and no fragment is
        // loaded.
        if (binding.content.tabLayout.getTabCount() > 0) {
            setEmptyVisible(false);
            binding.content.tabLayout.setSelectedTabIndicatorColor(accentColor);
            binding.content.tabLayout.setTabTextColors(Color.parseColor(StringDecoder.decode(-378320144012006L)), accentColor);
            binding.content.tabLayout.setSmoothScrollingEnabled(true);
            // The previous listener is removed so calling showTabs again does not load two
            // fragments per selection.
            if (tabListener != null) {
                binding.content.tabLayout.removeOnTabSelectedListener(tabListener);
            }
            tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The custom view must be the option_tab layout set in addTab, which holds the
                    // tabTitle text view.
                    TextViewCF header = (TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle);
                    header.setTextColor(accentColor);
                    // Unboxes the Integer stored as the tag in addTab.
                    categoryId = (int) tab.getTag();
                    if (ticketsFragment != null) {
                        ticketsFragment.refresh();
                    }
                    // Every tab reuses the category passed to showTabs; only categoryId differs
                    // between tabs.
                    showTicketsFragment(category);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextViewCF header = (TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle);
                    header.setTextColor(Color.parseColor(StringDecoder.decode(-378680921264870L)));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            binding.content.tabLayout.addOnTabSelectedListener(tabListener);
            // Tabs are added unselected, so selecting the first one runs onTabSelected and loads
            // its fragment.
            binding.content.tabLayout.getTabAt(0).select();
        } else {
            setEmptyVisible(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (optionsVisible) {
            // In selection mode, back refreshes the list and keeps the screen open; a fragment
            // must already exist.
            ticketsFragment.refresh();
        } else {
            // When the presenter reports no data, the back arrow is retinted before the super call
            // finishes the screen.
            if (presenter.isEmpty()) {
                resetToolbar();
            }
            super.onBackPressed();
        }
    }

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabsTicketsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);
        
        // Created after the binding and toolbar exist, since it receives this activity as its
        // view.
        presenter = new TicketListPresenter(this, getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.options_icon) {
            View options = findViewById(R.id.options_icon);
            // The menu item's view, found by the same id, is handed to the fragment's
            // onRetryClicked; the event still goes on to super.
            ticketsFragment.onRetryClicked(options);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean superResult = super.onPrepareOptionsMenu(menu);
        optionsMenuItem = menu.findItem(R.id.options_icon);
        // Runs each time the menu is prepared: the icon takes the current accent and the item is
        // hidden, while optionsVisible keeps its value.
        optionsMenuItem.getIcon().setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        optionsMenuItem.setVisible(false);
        return superResult;
    }

    @Override
    public void addTab(int index, String category, int categoryId) {
        TabLayout.Tab tab = binding.content.tabLayout.newTab();
        // The subcategory id stored here is read back when the tab is selected.
        tab.setTag(categoryId);
        // Inflated with no parent, so explicit layout params are set below.
        View tabLayout = getLayoutInflater().inflate(R.layout.option_tab, null);
        TextViewCF tabTitle = (TextViewCF) tabLayout.findViewById(R.id.tabTitle);
        tabTitle.setText(category);
        tabTitle.setTextColor(Color.parseColor(StringDecoder.decode(-378354503750374L)));

        tabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setCustomView(tabLayout);
        // false keeps the new tab unselected, so no listener fires until showTabs selects one.
        binding.content.tabLayout.addTab(tab, index, false);
    }

    @Override
    public void adjustTabMode() {
        ViewTreeObserver observer = binding.content.tabLayout.getViewTreeObserver();
        // Tab widths are known only after layout, so measuring runs once on the next global layout
        // pass and the listener then removes itself.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = binding.content.tabLayout.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
                int width = 0;

                int usableWidth = DeviceInfo.getUsableWidth(getContext());
                // Example: a usable width of 1080 px leaves 1080 - 162 = 918 px.
                int availableWidth = usableWidth - ((usableWidth * 15) / 100);
                for (int i = 0; i < binding.content.tabLayout.getTabCount(); i++) {
                    // Each tab counts its custom view width plus 20 dp.
                    width += binding.content.tabLayout.getTabAt(i).getCustomView().getWidth() + DisplayUtils.dpToPx(getContext(), 20);
                }

                // Tabs whose total fits within 85% of the usable width are fixed and stretched to
                // full width.
                if (width < availableWidth) {
                    binding.content.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams params = binding.content.tabLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    binding.content.tabLayout.setLayoutParams(params);
                } else {
                    binding.content.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // Example: a 1080 px usable width with 1000 px of tabs over 4 tabs adds 20 px
                    // to each; integer division drops any remainder.
                    if (width < DeviceInfo.getUsableWidth(getContext())) {
                        // Spread the remaining screen width evenly over the tabs
                        int rest = (DeviceInfo.getUsableWidth(getContext()) - width)/binding.content.tabLayout.getTabCount();
                        for (int i = 0; i < binding.content.tabLayout.getTabCount(); i++) {
                            // The tab's custom view must be a LinearLayout for this cast.
                            ViewGroup.LayoutParams params = ((LinearLayout) binding.content.tabLayout.getTabAt(i).getCustomView()).getLayoutParams();
                            int currentSize = binding.content.tabLayout.getTabAt(i).getCustomView().getWidth();
                            int tabWidth = currentSize + rest;
                            params.width = tabWidth;
                            binding.content.tabLayout.getTabAt(i).getCustomView().setLayoutParams(params);
                        }
                    }
                }
            }
        });
    }

    public void updateTitle(String category) {
        showTitle(category);
    }

    @Override
    public void clearTabs() {
        binding.content.tabLayout.removeAllTabs();
    }

    @Override
    public void errorService(HappyException t) {
        handleError(t);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    public void setAnswers(ArrayList<GenericFieldAnswer> answers) {
        this.answers = answers;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Application context, used here for usable width and dp conversions.
        return getApplicationContext();
    }

    @Override
    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }
}
