/*
 * Fragment that shows a three-tab bar and, whenever a tab is selected, swaps the content area for
 * a new WallFragment. onCreateView inflates the layout, creates the presenter, styles the bar and
 * registers the selection listener. Only then does it add the tabs and select the first one, so
 * that the selection reaches the listener and loads the first wall. Each tab carries its index as
 * a tag, and the listener passes that tag to WallFragment.newInstance. showToast shows its message
 * through the progress dialog, and finishLoading hides it.
 */
package app.tabs2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.euromaster.myeuromaster.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseFragment;
import app.binding.FragmentTabsBinding;
import app.binding.TabItemBinding;
import strings.StringDecoder;
import app.util.Logger;
import app.util.StringUtils;
import story.feed.WallFragment;

/**
 * Shows a tab bar and replaces the content fragment whenever a tab is selected.
 */
public class TabsFragment extends BaseFragment  implements TabsView {

    private static final String tag = StringDecoder.decode(-357721480860390L);

    private FragmentTabsBinding binding;

    private TabsPresenting presenter;

    /**
     * index becomes the tab's tag, which is read back in onTabSelected to choose the wall.
     * position is the slot in the bar. The tab is added unselected, so selection happens only
     * once, through the explicit select at the end of onCreateView.
     */
    private void addTab(int index, String title, int position) {
        TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setTag(index);
        TabItemBinding itemBinding = TabItemBinding.inflate(getLayoutInflater(), null, false);
        itemBinding.title.setText(title);
        // Titles start in the unselected color; the listener switches the color when a tab is
        // selected or unselected.
        itemBinding.title.setTextColor(getResources().getColor(R.color.tabs_text));
        // Allows long titles to wrap to as many as three lines.
        itemBinding.title.setMaxLines(3);
        itemBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setCustomView(itemBinding.getRoot());
        binding.tabLayout.addTab(tab, position, false);
    }

    /**
     * The new WallFragment is built before the isAdded check. Nothing further happens while the
     * fragment is detached, because getActivity is needed to reach the fragment manager.
     */
    private void showTabContent(Integer index) {

        BaseFragment fragment = WallFragment.newInstance(index);

        if (isAdded()) {

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction ft = fragmentManager.beginTransaction();

            ft.replace(R.id.contentFragment, fragment);

            try {
                // When resumed is false, commitAllowingStateLoss is used so that a replace after
                // the state has been saved does not throw. If commit still throws
                // IllegalStateException, it is logged and the previous content stays in place.
                if (resumed) {
                    Logger.debug(StringDecoder.decode(-357283394196198L), StringDecoder.decode(-357356408640230L) + resumed);
                    ft.commit();
                } else {
                    Logger.debug(StringDecoder.decode(-357442307986150L), StringDecoder.decode(-357515322430182L));
                    ft.commitAllowingStateLoss();
                }
            } catch (IllegalStateException ex) {
                Logger.error(StringDecoder.decode(-357596926808806L), StringDecoder.decode(-357669941252838L), ex);
            }

        }
    }

    @Override
    public void showToast(String message) {
        // The message is shown in the progress dialog, not as a toast.
        setProgressMessage(message);

        showProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTabsBinding.inflate(layoutInflater, container, false);

        presenter = new TabsPresenter(this);

        binding.tabLayout.setSelectedTabIndicatorColor(AppUtils.primaryColor);

        // Unselected tabs use a color parsed from a string, and the selected tab uses the app's
        // primary color, which also colors the indicator.
        binding.tabLayout.setTabTextColors(Color.parseColor(StringDecoder.decode(-357025696158438L)), AppUtils.primaryColor);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextViewCF tabText = tab.getCustomView().findViewById(R.id.tabTitle);

                    tabText.setTextColor(AppUtils.primaryColor);
                }

                // The tag set in addTab, so 0, 1 or 2 for the three tabs added below.
                Integer position = (Integer) tab.getTag();

                showTabContent(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (tab.getCustomView() != null) {
                    TextViewCF tabText = tab.getCustomView().findViewById(R.id.tabTitle);

                    tabText.setTextColor(getResources().getColor(R.color.tabs_text));
                }
            }
        });

        // Titles are looked up by key and upper-cased; the index and the position match for each
        // tab.
        addTab(0, StringUtils.getText(StringDecoder.decode(-357060055896806L)).toUpperCase(), 0);

        addTab(1, StringUtils.getText(StringDecoder.decode(-357128775373542L)).toUpperCase(), 1);

        addTab(2, StringUtils.getText(StringDecoder.decode(-357201789817574L)).toUpperCase(), 2);

        // Selecting tab 0 fires onTabSelected, which loads the wall for index 0 as the first
        // content.
        binding.tabLayout.getTabAt(0).select();

        return binding.getRoot();
    }

    public static BaseFragment newInstance() {

        return new TabsFragment();
    }

    @Override
    public void finishLoading() {

        dismissProgressDialog();
    }
}
