/*
 * Shows working hours as a tab strip above a ViewPager and passes on loading, error and menu
 * events. onCreateView inflates the binding before it creates WorkingHoursPresenter, because the
 * presenter's constructor already adds tab 0 and starts the load. The presenter later adds more
 * tabs and hands over a WorkingHoursPagerAdapter through setupPager. Tab selection and page swipes
 * stay in step through each tab's Integer tag, which equals its pager position. onResume asks the
 * presenter to refresh the pages from the cached config, and the settings menu item opens the
 * settings screen with the reminder flag that the presenter set.
 */
package working.hours;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.TabTitleBinding;
import app.binding.WorkingHoursTabsBinding;
import strings.StringDecoder;
import app.util.StringUtils;
import app.view.BaseView;

import com.euromaster.myeuromaster.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursFragment extends BaseFragment implements BaseView {

	private WorkingHoursPresenter presenter;
    private boolean openDetail;
    /**
     * Passed to the presenter in onCreateView; newInstance sets it directly on the instance, not
     * in the arguments bundle.
     */
    private app.workhours.dialog.WorkingHoursListener model;
    private WorkingHoursTabsBinding binding;
    /**
     * Set by the presenter from the loaded config and passed to the settings screen when its menu
     * item is picked.
     */
    private boolean reminderHidden;
	MenuItem settingsMenuItem;

    /**
     * The openDetail flag goes into the arguments bundle, while the model is set directly on the
     * new instance.
     */
    public static WorkingHoursFragment newInstance(boolean openDetail, app.workhours.dialog.WorkingHoursListener model) {
        WorkingHoursFragment fragment = new WorkingHoursFragment();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(-340155064619750L), openDetail);
        fragment.setModel(model);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before the presenter is built below, since the presenter's
        // constructor adds a tab through it.
        binding = WorkingHoursTabsBinding.inflate(this.getLayoutInflater(), container, false);
        setHasOptionsMenu(true);


        if (getArguments() != null) {
            openDetail = getArguments().getBoolean(StringDecoder.decode(-340228079063782L));
        }
        // Creating the presenter starts the network load and adds tab 0, so tab 0 already exists
        // when it is selected below.
        this.presenter = new WorkingHoursPresenter(this,model);


        if (openDetail) {
            openDetailTabs();
        }

        // Relies on the tab added by the presenter's constructor; addTab only adds it while the
        // fragment is attached.
        binding.tabLayout.getTabAt(0).select();
        binding.tabLayout.setSelectedTabIndicatorColor(AppUtils.primaryColor);
        // Unselected tabs use the decoded color, and the selected tab uses the app's primary
        // color.
        binding.tabLayout.setTabTextColors(Color.parseColor(StringDecoder.decode(-340301093507814L)), AppUtils.primaryColor);
         binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

             @Override
             public void onTabSelected(TabLayout.Tab tab) {

                 if (tab.getCustomView() != null) {
                  ((TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle)).setTextColor(AppUtils.primaryColor);
                 }
                 // The tag is the page index set in addTab, so clicking a tab moves the pager to
                 // the matching page.
                 selectTab((Integer) tab.getTag());
             }

             @Override
             public void onTabReselected(TabLayout.Tab tab) {

             }

             @Override
             public void onTabUnselected(TabLayout.Tab tab) {

                 // Restores the normal title color that addTab gives every new tab.
                 if (tab.getCustomView() != null) {
                  ((TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle)).setTextColor(getResources().getColor(R.color.tabs_text));
                 }
             }
         });



        return binding.getRoot();
    }

    /**
     * Open detail tabs.
     */
    private void openDetailTabs() {
		// The toolbar is set up only when the host is the detail tabs activity; with any other
		// host, openDetail has no effect.
		if (getActivity() != null && getActivity() instanceof WorkingHoursDetailTabsActivity) {
			((WorkingHoursDetailTabsActivity) getActivity()).setupToolbar();
		}
	}

	/**
	 * Update tab visibility.
	 */
	private void updateTabVisibility() {
		// With only the first tab, for example when both the daily and weekly views are hidden,
		// the strip is hidden; two or three tabs make it visible.
		int visibility = binding.tabLayout.getTabCount() <= 1 ? View.GONE : View.VISIBLE;
		if (visibility != binding.tabLayout.getVisibility()) {
			binding.tabLayout.setVisibility(visibility);
		}
	}

	/**
	 * Setup pager.
	 */
	public void setupPager(WorkingHoursPagerAdapter adapter) {

		binding.pager.setAdapter(adapter);


        // The presenter creates at most three pages, so a limit of 2 keeps all of them alive
        // whichever page is shown.
        binding.pager.setOffscreenPageLimit(2);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) { // Posiciones de las pestanhas

                // Mirrors swipes onto the tab strip; when the page change came from a tab click,
                // the positions already match and no tab is reselected.
                final int selected = binding.tabLayout.getSelectedTabPosition();
                if (position != selected) {
                    final TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
                    if (tab != null) {
                        tab.select();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



		binding.pager.setCurrentItem(0);

	}

	@Override
	public void showToast(String msg) {
		// Shows the message in the progress dialog rather than as a toast; finishLoading dismisses
		// it.
		setProgressMessage(msg);
		showProgressDialog();
	}


	public void errorService(HappyException error) {
		// Errors go to the host activity, which the cast requires to be a BaseActivity; with no
		// activity attached, they are dropped.
		if (getActivity() != null) {
			((BaseActivity) getActivity()).handleError(error);
		}
	}


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // onOptionsItemSelected matches against this item's id of 1; the plain title is replaced
        // below by a copy colored with the primary color.
        settingsMenuItem = menu.add(Menu.NONE, 1, 1, StringUtils.translate(StringDecoder.decode(-340335453246182L)));

        final SpannableString s = new SpannableString(StringUtils.translate(StringDecoder.decode(-340421352592102L)));
        s.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), 0, s.length(), 0);
        settingsMenuItem.setIcon(R.drawable.menu_icon_settings);
        // The settings icon is tinted with the primary color as well.
        settingsMenuItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        settingsMenuItem.setTitle(s);
        settingsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (settingsMenuItem != null && item.getItemId() == settingsMenuItem.getItemId()) {
            final Bundle bundle = new Bundle();
            // Passes on the reminder flag that the presenter set from the loaded config.
            bundle.putBoolean(StringDecoder.decode(-340507251938022L), reminderHidden);

            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), WorkingHoursSettingsActivity.class).putExtras(bundle));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes the cached config into every page; until the presenter has built the pager
        // adapter, this does nothing.
        presenter.refresh();
    }

    /**
     * Add tab.
     */
    public void addTab(int count, String title, boolean isFirst) {
        // Confirmar que el tab actual no esté ya creado y que el fragmento esté añadido
        if (binding.tabLayout.getTabAt(count) == null && isAdded()) {
            // Crear el tab
            final TabLayout.Tab tabHeader = binding.tabLayout.newTab();
            
			// count is both the tab position and its pager page; a second call with the same count
			// fails the check above, so repeated loads do not duplicate tabs.
			tabHeader.setTag(count);

			final TabTitleBinding bindingTabInfo = TabTitleBinding.inflate(getLayoutInflater(), null, false);
			bindingTabInfo.title.setText(title.toUpperCase());
			// New tabs start in the unselected color; onTabSelected recolors the chosen one.
			bindingTabInfo.title.setTextColor(this.getResources().getColor(R.color.tabs_text));
			bindingTabInfo.title.setMaxLines(3);
			bindingTabInfo.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			tabHeader.setCustomView(bindingTabInfo.getRoot());
            // Setear el tab al layout
            binding.tabLayout.addTab(tabHeader, isFirst);

            // Refrescar visibilidad de los tabs
            updateTabVisibility();
        }
    }

    /**
     * Select tab.
     */
    private void selectTab(int selected) {
        binding.pager.setCurrentItem(selected);
    }

    /**
     * Sets model.
     */
    public void setModel(app.workhours.dialog.WorkingHoursListener model) {
		this.model = model;
	}

	@Override
	public void finishLoading() {
		dismissProgressDialog();
	}

    /**
     * Sets reminder hidden.
     */
    public void setReminderHidden(boolean reminderHidden) {
		this.reminderHidden = reminderHidden;
	}
}
