/*
 * Drives the wall screen. It builds a presenter from its arguments, and the AreaView overrides
 * then pick one of three layouts: an area list, a single category or chat view with the tab strip
 * hidden, or a strip of category tabs. Each tab keeps its Category in its tag, and selecting a tab
 * runs showCategory, which builds a child through a FragmentFactory, hands it any pending shared
 * message and swaps it into contentWall. currentFragment is the shared state: the old child gets
 * onReady before each replacement, and result, retry and back handling dispatch to whichever
 * interfaces the child implements. The options menu keeps the alerts item, whose icon and pendulum
 * animation follow the presenter callbacks and the pause and resume events.
 */
package app.wall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.FragmentWallBinding;
import app.binding.ItemTabBinding;
import app.chat.WallChatFragment;
import app.chat2.OutgoingMessage;
import app.chat2.MessageListener;
import app.dialog.DialogUtils2;
import app.events.ActionEvent;
import app.events.ResultListener;
import app.events.ResultListenerRegistry;
import app.fragments.CategoryIds;
import app.menu2.MenuBuilder;
import app.navigation.NavigationHost;
import app.navigation.NotificationsNavigation;
import display.DisplayUtils;
import app.response.HomeData;
import app.util.DeviceInfo;
import app.util.StringUtils;
import areas.AreaListFragment;
import feed.CategoryListener;
import feed.StoryActionListener;
import lifecycle.LifecycleListener;
import lifecycle.LifecycleRegistry;
import app.sidemenu.MenuView;
import strings.StringDecoder;
import factory.FragmentFactory;
import app.whatsup.survey.WhatsupLauncher;

import com.euromaster.myeuromaster.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;
import com.valtevel.woworker.ui.personal_groups.settings.SettingsGroupActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WallFragment extends BaseFragment implements AreaView, CategoryListener, LifecycleListener, ResultListener {

    /**
     * Inflated in onCreateView, so every method that touches tabLayout or contentContainer must
     * run after it.
     */
    private FragmentWallBinding binding;
    /**
     * Created in onCreateView with this fragment as its view; it supplies the area, the
     * categories, the user data and the pending share content.
     */
    private AreaPresenter presenter;

    /**
     * Child shown in contentWall; showCategory, showAreaList and showTitle replace it, and each
     * calls onReady on the previous one first.
     */
    public Fragment currentFragment;
    /**
     * Set only in onCreateOptionsMenu, and only when the area has an id; until then it is null,
     * which is why refreshAlerts, onPause and onDestroy check it.
     */
    private MenuItem alertsMenuItem;

    /**
     * Stays null until showLoading loads it; it is passed to MenuBuilder for the alerts item and
     * started by showRetry.
     */
    private Animation pendulumAnimation;

    private MenuView pageListener;

    /**
     * One-shot flag. When it is false, the next onTabSelected skips showCategory and then sets it
     * back to true, so a category already shown directly is not built a second time.
     */
    private boolean tabSelectionEnabled = true;
    /**
     * Pending sub-category id. selectCategoryByKey sets it when only the parent tab matches, and
     * the next showCategory swaps in that category and resets the field.
     */
    private String categoryIdSelected = StringDecoder.decode(-470636171072230L);

    private void openNotifications() {
        // Does nothing once the fragment is detached or has no activity, so a late click starts
        // nothing.
        if (isAdded() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), NotificationsActivity.class);
            startActivity(intent);
        }
    }

    private void addCategoryTabs() {
        // Tabs are added in the presenter's grouped order, with the loop index as the intended
        // position.
        ArrayList<Category> categories = presenter.getGroupedCategories();
        for (int i = 0; i < categories.size(); i++) {
            addCategoryTab(i, categories.get(i));
        }
    }

    private void addCategoryTab(int index, Category category) {
        // The Category stored as the tag is what onTabSelected, selectCategoryByKey and onRetry
        // read back.
        TabLayout.Tab newTab = binding.tabLayout.newTab();
        newTab.setTag(category);

        ItemTabBinding header = ItemTabBinding.inflate(getLayoutInflater(), null, false);

        String name = StringDecoder.decode(-470945408717542L);

        // The default title stays when the category has no name; otherwise the name is shown in
        // upper case.
        if (!TextUtils.isEmpty(category.getName())) {
            name = category.getName().toUpperCase();
        }

        header.tabTitle.setText(name);
        header.tabTitle.setTextColor(getResources().getColor(R.color.tabs_text));
        header.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        newTab.setCustomView(header.getRoot());

        int correctPosition = index;

        // When the strip has fewer tabs than the index, the position drops by one; for example,
        // index 3 with 2 tabs inserts at position 2, the end of the strip.
        if (binding.tabLayout.getTabCount() < index) {
            correctPosition -= 1;
        }

        // Added unselected, so inserting a tab never fires onTabSelected; selection always happens
        // separately.
        binding.tabLayout.addTab(newTab, correctPosition, false);
    }

    private void selectTabAt(int i, TabLayout.Tab tab) {
        // Scrolls the strip to the tab before selecting it, so a tab off screen is brought into
        // view.
        binding.tabLayout.setScrollPosition(i, 0.0F, true);
        tab.select();
    }

    //region ACTIVITY RESULT
    private void openAddEventForm(Category category) {
        // Sends the area and category to the event form; its result goes to the same handler as
        // the story form.
        Intent intent = new Intent(getActivity(), AddEventActivity.class);
        intent.putExtra(StringDecoder.decode(-471280416166630L), presenter.getArea());
        intent.putExtra(StringDecoder.decode(-471301891003110L), category);
        activityLauncher.launch(intent, result -> onStoryActivityResult(result));
    }

    private void openAddStoryForm(Category category, OutgoingMessage message) {
        Intent intent = new Intent(getActivity(), AddStoryActivity.class);
        // Sends the category name, the category and the area; the shared message extra is added
        // only when a message is given.
        intent.putExtra(StringDecoder.decode(-470949703684838L), category.getName());
        intent.putExtra(StringDecoder.decode(-470975473488614L), category);
        intent.putExtra(StringDecoder.decode(-471014128194278L), presenter.getArea());
        if (message != null) {
            intent.putExtra(StringDecoder.decode(-471035603030758L), message);
        }
        activityLauncher.launch(intent, result -> onStoryActivityResult(result));
    }

    public static WallFragment newInstance(CompanyArea area,
                                           boolean showTabs,
                                           boolean showFilterIcon,
                                           boolean showSearchIcon,
                                           int surveyId,
                                           OutgoingMessage message) {
        // Packs every option into the arguments Bundle, which presenter.readArguments reads in
        // onCreateView; the message may be null.
        WallFragment fragment = new WallFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-470640466039526L), area);
        args.putBoolean(StringDecoder.decode(-470661940876006L), showTabs);
        args.putBoolean(StringDecoder.decode(-470704890548966L), showFilterIcon);
        args.putBoolean(StringDecoder.decode(-470756430156518L), showSearchIcon);
        args.putInt(StringDecoder.decode(-470829444600550L), surveyId);
        args.putSerializable(StringDecoder.decode(-470880984208102L), message);

        fragment.setArguments(args);

        return fragment;
    }

    private void onStoryActivityResult(androidx.activity.result.ActivityResult result) {
        // The progress dialog is always dismissed, whatever the result.
        finishLoading();
        // Only result code 129 carries a story; any other code just asks the child to refresh its
        // stories. A 129 result with no data or no story does nothing further.
        if (result.getResultCode() == 129) {
            Intent intent = result.getData();

            if (intent != null) {
                Story story = (Story) intent.getSerializableExtra(StringDecoder.decode(-471091437605606L));

                if (story != null) {
                    CompanyArea area = presenter.getArea();

                    // The story is matched by comparing ids as strings; for example, groupId 42
                    // matches an area whose id is "42". An area id of "-2" instead accepts any
                    // public story.
                    boolean isSameGroup = String.valueOf(story.getGroupId()).equals(area.getId());
                    boolean isPublicStory = String.valueOf(-2).equals(area.getId()) && story.isPublic();
                    boolean hasUserData = !TextUtils.isEmpty(story.getUserId());

                    // The story is opened in the child only when it belongs here and has a user
                    // id; when the user id is missing, an information dialog is shown instead.
                    if ((isSameGroup || isPublicStory) && hasUserData) {
                        if (currentFragment instanceof StoryActionListener) {
                            ((StoryActionListener) currentFragment).onStoryClicked(story);
                        }
                    }

                    if (!hasUserData) {
                        //mostrar pop de información
                        DialogUtils2.showMessage((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-471117207409382L)), StringUtils.translate(StringDecoder.decode(-471168747016934L)));
                    }
                }
            }

        } else {
            if (currentFragment instanceof StoryActionListener) {
                ((StoryActionListener) currentFragment).refreshStories();
            }
        }
    }

    private void onSettingsGroupResult(androidx.activity.result.ActivityResult result) {
        // Reloads only on RESULT_OK, and only when the current child is an attached
        // WallChatFragment.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (currentFragment != null && currentFragment instanceof WallChatFragment && currentFragment.isAdded()) {
                ((WallChatFragment) currentFragment).reloadPresenter();
            }
        }
    }
    //endregion

    private void selectCategoryByKey(String selectedKey) {

        // An empty key selects the first tab. Otherwise the key is resolved through the presenter,
        // and an unknown id changes nothing.
        if (TextUtils.isEmpty(selectedKey)) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        } else {

            int tabCount = binding.tabLayout.getTabCount();

            Category category = presenter.findCategoryById(selectedKey);
            if (category != null) {
                boolean selected = false;
                // First pass: find the tab whose category is the target or the target's parent,
                // stopping at the first match.
                for (int i = 0; i < tabCount && !selected; i++) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    if (tab != null) {
                        if (tab.getTag() == null || !(tab.getTag() instanceof Category)) {
                            continue;
                        }

                        Category tabCategory = (Category) tab.getTag();

                        if (tabCategory.getId().equals(category.getId()) || tabCategory.getId().equals(category.getParentId())) {

                            // When the match is the parent, the key is kept so that showCategory
                            // shows the sub-category rather than the parent.
                            if (!tabCategory.getId().equals(category.getId())) {
                                categoryIdSelected = selectedKey;
                            }

                            int finalI = i;
                            // Posted to the tab layout's queue so the scroll and select run after
                            // the current work, such as laying out tabs that were just added.
                            binding.tabLayout.post(() -> selectTabAt(finalI, tab));
                            selected = true;
                        }
                    }
                }

                // Fallback when no tab holds the category or its parent: the category is shown
                // directly, and any tab of the same type is selected.
                if (!selected) {
                    for (int i = 0; i < tabCount; i++) {
                        TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                        if (tab != null && tab.getTag() != null && tab.getTag() instanceof Category) {
                            if (((Category) tab.getTag()).getType() == category.getType()) {
                                showCategory(category);
                                // If the tab is not yet selected, the flag becomes false, so the
                                // onTabSelected that select() triggers does not show the category
                                // a second time; an already selected tab only fires
                                // onTabReselected.
                                tabSelectionEnabled = tab.isSelected();
                                tab.select();
                            }
                        }
                    }
                }
            }
        }
    }

    private void showCategory(Category category) {

        // A null category skips building a child but still re-shows the current one when attached.
        if (category != null) {

            if (!TextUtils.isEmpty(categoryIdSelected)) {
                category = presenter.findCategoryById(categoryIdSelected);
                categoryIdSelected = StringDecoder.decode(-470941113750246L);
            }

            FragmentFactory factory = new CategoryIds(category, presenter.getArea());

            // The outgoing child gets onReady before it is replaced.
            if (currentFragment != null && currentFragment instanceof BaseFragment) {
                ((BaseFragment) currentFragment).onReady();
            }

            currentFragment = factory.createFragment(category.getType(), this);

            // Shared content is marked consumed and handed to the new child if it listens for
            // messages; a destination category of type 5 also opens the story form with that
            // message.
            OutgoingMessage message = presenter.getShareContent();
            if (message != null) {
                message.setConsumed(true);

                if (currentFragment instanceof MessageListener) {
                    ((MessageListener) currentFragment).onMessageReady(message);
                }

                if (message.getDestination().getCategory().getType() == 5) {
                    openAddStoryForm(message.getDestination().getCategory(), message);
                }
            }
        }

        // The child fragment manager is used only while attached.
        if (isAdded()) {
            showContentFragment(currentFragment);
        }
    }

    private void showContentFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.contentWall, fragment);

        try {
            // Commits normally once resumed and allows state loss otherwise; an
            // IllegalStateException is swallowed, so the swap is then simply dropped.
            if (resumed) {
                ft.commit();
            } else {
                ft.commitAllowingStateLoss();
            }
        } catch (IllegalStateException ignored) {
        }
    }

    private void refreshAlerts() {
        // Alerts are refreshed only after the menu has created the alerts item.
        if (alertsMenuItem != null) {
            presenter.refreshContent();
        }
    }

    private void setActionBarTitle(String title) {
        if (getActivity() != null) {
            // Assumes the host is an AppCompatActivity; does nothing when there is no activity or
            // no action bar.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    //region OVERRIDE
    @Override
    public void showAreaList() {

        // Area list mode: padding is removed and the tab strip is hidden before the list replaces
        // the child.
        binding.contentContainer.setPadding(0, 0, 0, 0);
        binding.tabLayout.setVisibility(View.GONE);

        if (isAdded()) {

            if (currentFragment != null && currentFragment instanceof BaseFragment) {
                ((BaseFragment) currentFragment).onReady();
            }

            currentFragment = AreaListFragment.newInstance(presenter.getArea());
            showContentFragment(currentFragment);
        }
    }

    @Override
    public void openCategoryScreen(Category category) {
        // Single category mode: the tab strip is hidden and the category name becomes the title.
        binding.contentContainer.setPadding(0, 0, 0, 0);
        binding.tabLayout.setVisibility(View.GONE);

        setActionBarTitle(category.getName());

        showCategory(category);
    }

    @Override
    public void showTitle(String name) {
        // Chat mode: the tab strip is hidden, and any pending shared content is marked consumed
        // and passed to the new chat child.
        binding.contentContainer.setPadding(0, 0, 0, 0);
        binding.tabLayout.setVisibility(View.GONE);

        setActionBarTitle(name);

        if (isAdded()) {

            if (currentFragment != null && currentFragment instanceof BaseFragment) {
                ((BaseFragment) currentFragment).onReady();
            }

            WallChatFragment fragment = new WallChatFragment();
            currentFragment = fragment.newInstance(presenter.getArea(), true);

            OutgoingMessage message = presenter.getShareContent();
            if (message != null) {
                message.setConsumed(true);
                ((MessageListener) currentFragment).onMessageReady(message);
            }

            showContentFragment(currentFragment);
        }
    }

    @Override
    public void showNoContent() {
        // Opens the working hours introduction with a false boolean extra.
        Intent intent = new Intent(getActivity(), WorkingHoursIntroductionActivity.class);
        intent.putExtra(StringDecoder.decode(-471538114204390L), false);
        startActivity(intent);
    }

    @Override
    public void showRetry() {
        ((ImageView) alertsMenuItem.getActionView()).setImageResource(R.drawable.wow_icon_alerts_unread);
        ((ImageView) alertsMenuItem.getActionView()).setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        alertsMenuItem.getActionView().startAnimation(pendulumAnimation);
    }

    @Override
    public void onRetry() {
        // Opens the story form based on the selected tab: for types 7, 6 and 5 it uses that tab's
        // category; otherwise it uses the area's filtered categories, but only when exactly one
        // remains. With no selected tab (-1), the network category is used.
        int pos = binding.tabLayout.getSelectedTabPosition();
        if (pos != -1) {
            TabLayout.Tab tabLayout = binding.tabLayout.getTabAt(pos);
            if (tabLayout != null) {
                Category category = (Category) tabLayout.getTag();
                if (category != null) {
                    if (category.getType() == 7
                            || category.getType() == 6
                            || category.getType() == 5) {
                        openAddStoryForm(category, null);
                    } else {
                        List<Category> categoryList = AppUtils.filterCategoriesByType(presenter.getArea().getCategories());
                        // For example, zero or two filtered categories open nothing.
                        if (categoryList.size() == 1) {
                            openAddStoryForm(categoryList.get(0), null);
                        }
                    }

                }
            }
        } else {
            openAddStoryForm(AppUtils.createNetworkCategory(), null);
        }
    }

    @Override
    public void onCategoryChecked(Category category, int position) {
        // Inserts the checked category's tab, measures the strip again, then reselects using the
        // key "-6".
        addCategoryTab(position, category);

        setupTabLayoutWidth();

        selectCategoryByKey(String.valueOf(-6));
    }

    @Override
    public void onCategoryAdded(Category category) {

        // Type 10 opens the event form; every other type opens the story form.
        if (category.getType() == 10) {
            openAddEventForm(category);

        } else {
            openAddStoryForm(category, null);
        }
    }

    @Override
    public void onCategoryRemoved(Category category) {
        showCategory(category);
    }

    @Override
    public void onPageSelected(int position) {
        // Removes the tab at that position, then resizes the strip and reselects the same way
        // onCategoryChecked does.
        binding.tabLayout.removeTabAt(position);
        setupTabLayoutWidth();
        selectCategoryByKey(String.valueOf(-6));
    }

    @Override
    public void onAreaSelected(CompanyArea area) {
        presenter.setArea(area);
    }

    @Override
    public void openCategory(String selectedCategoryId, String title) {
        setActionBarTitle(title);

        // Tab mode: the selection listener is registered before any tab is added, so the first
        // selection is caught.
        binding.tabLayout.setSmoothScrollingEnabled(true);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getCustomView() != null) {
                    ((TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle)).setTextColor(AppUtils.primaryColor);
                }

                Category category = (Category) tab.getTag();

                if (tabSelectionEnabled) {

                    // The default documents flag is cleared on first use, so only the first shown
                    // selection is redirected to the documents category.
                    if (presenter.isDefaultDocuments()) {
                        presenter.clearDefaultDocuments();
                        Category documentsCategory = presenter.getDocumentsCategory();
                        if (documentsCategory != null) {
                            category = documentsCategory;
                        }
                    }

                    showCategory(category);
                }

                tabSelectionEnabled = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle)).setTextColor(getResources().getColor(R.color.tabs_text));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //do nothing
            }
        });


        // Tabs go in after the listener; since they are added unselected, nothing is shown until
        // selectCategoryByKey runs.
        addCategoryTabs();

        setupTabLayoutWidth();

        if (selectedCategoryId != null) {
            selectCategoryByKey(selectedCategoryId);
        }

        binding.tabLayout.setSelectedTabIndicatorColor(AppUtils.primaryColor);
        binding.tabLayout.setTabTextColors(getResources().getColor(R.color.text_tab_unselected), AppUtils.primaryColor);
    }

    private void setupTabLayoutWidth() {
        // One-shot listener that measures the tabs after the next layout pass and chooses fixed or
        // scrollable mode.
        binding.tabLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the measuring runs once per call, not on every later
                        // layout.
                        binding.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The limit is 85% of the display width; for example, 1080 px gives 1080 -
                        // 162 = 918.
                        int maxWidthPercent = DeviceInfo.getDisplayWidth(getContext()) - (DeviceInfo.getDisplayWidth(getContext()) * 15) / 100;
                        int totalWidth = 0;
                        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tabAux = binding.tabLayout.getTabAt(i);
                            if (tabAux != null) {
                                View tabView = tabAux.getCustomView();
                                if (tabView != null) {
                                    // Each tab counts as its laid-out width plus 20 dp of spacing.
                                    totalWidth += tabView.getWidth() + DisplayUtils.dpToPx(getContext(), 20);
                                }
                            }
                        }

                        // fixed tabs across the full width when they fit, otherwise scrollable
                        if (totalWidth < maxWidthPercent) {
                            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                            ViewGroup.LayoutParams layoutParams = binding.tabLayout.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            binding.tabLayout.setLayoutParams(layoutParams);
                        } else {
                            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            // For example, three tabs of 250 px with 60 px spacing total 930,
                            // which is at least 918, so the strip scrolls. Since 930 < 1080, each
                            // tab then gains (1080 - 930) / 3 = 50 px to fill the width.
                            if (totalWidth < DeviceInfo.getDisplayWidth(getContext())) {
                                int width = (DeviceInfo.getDisplayWidth(getContext()) - totalWidth) / binding.tabLayout.getTabCount();

                                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tabAux = binding.tabLayout.getTabAt(i);
                                    if (tabAux != null) {

                                        LinearLayout linearLayout = (LinearLayout) tabAux.getCustomView();
                                        if (linearLayout != null) {
                                            ViewGroup.LayoutParams tabParams = linearLayout.getLayoutParams();
                                            tabParams.width = (linearLayout.getWidth() + width);
                                            linearLayout.setLayoutParams(tabParams);
                                        }

                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void showLoading() {

        // Only prepares the looping alerts animation and displays nothing; the field stays null
        // until this runs.
        pendulumAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pendulum);
        pendulumAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void showError() {

        ((ImageView) alertsMenuItem.getActionView()).setImageResource(R.drawable.wow_icon_alerts_read);
        ((ImageView) alertsMenuItem.getActionView()).setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        alertsMenuItem.getActionView().clearAnimation();
    }

    @Override
    public void showToast(String message) {
        // Shown through the BaseFragment message helpers.
        setMessage(message);
        showMessage();
    }

    @Override
    public boolean checkResponse(HomeData data) {
        // Assumes the host activity implements the survey ResultListener; returns whatever the
        // launcher reports.
        WhatsupLauncher launcher = new WhatsupLauncher(getActivity());
        return launcher.showWhatsup(data, (app.whatsup.survey.ResultListener) getActivity());
    }

    @Override
    public boolean onBackPressed() {
        // Back handling goes to the child when there is one, and the child is treated as a
        // BaseFragment.
        if (currentFragment != null) {
            return ((BaseFragment) currentFragment).onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onResumed() {
        //do nothing
    }

    @Override
    public void finishLoading() {
        // Closes the progress dialog opened through BaseFragment.
        dismissProgressDialog();
    }

    @Override
    public void onPaused() {
        // LifecycleRegistry callback, enabled by the registration in onCreateView; it refreshes
        // alerts, while onResumed does nothing.
        refreshAlerts();
    }

    public void setPageListener(MenuView listener) {
        // Stored only so that getContentView can return it.
        pageListener = listener;
    }

    @Override
    public MenuView getContentView() {
        return pageListener;
    }

    public void reloadWall() {
        ((StoryActionListener) currentFragment).refreshStories();
    }

    private void onAlertsClicked(View view) {
        // Click handler handed to MenuBuilder for the alerts item.
        openNotifications();
    }

    private void onEmptyActionClicked(View view) {
        // Empty-state action passed to DialogUtils2.showMenu; it reloads the wall's stories.
        reloadWall();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: the binding exists before the presenter starts, so view callbacks fired
        // during start can reach the tab strip, and the arguments are read before start.
        binding = FragmentWallBinding.inflate(inflater, container, false);

        if (getActivity() != null) {
            getActivity().getWindow().setBackgroundDrawable(null);
        }

        presenter = new AreaPresenterImpl(this);

        if (getArguments() != null) {
            presenter.readArguments(getArguments());
        }

        presenter.start();

        setHasOptionsMenu(true);

        // Undone in onDestroy.
        LifecycleRegistry.register(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the alerts animation, drops both registrations and gives the current child
        // onReady.
        if (alertsMenuItem != null) {
            alertsMenuItem.getActionView().clearAnimation();
        }

        LifecycleRegistry.unregister(this);
        ResultListenerRegistry.unregister(this);

        if (currentFragment != null && currentFragment instanceof BaseFragment) {
            ((BaseFragment) currentFragment).onReady();
        }
    }

    //region MENU
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is rebuilt from scratch, and only when the area has an id; otherwise it stays
        // empty and alertsMenuItem keeps its old value.
        menu.clear();
        CompanyArea area = presenter.getArea();
        if (area != null && area.getId() != null) {
            MenuBuilder builder = new MenuBuilder(presenter.getUserData(), area, false, menu);
            builder.addFollowItem();
            builder.addSearchItem();
            builder.addAddUserItem();
            alertsMenuItem = builder.addAlertItem(presenter.getConfig(), presenter.getSessionToken(), getActivity(), pendulumAnimation, view -> onAlertsClicked(view));
            builder.addSettingsItem();
            builder.addCompanyItem();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Search: an area with a negative id sends the fixed value "-7" instead of its id and
        // name. The area id must parse as an integer.
        if (1 == item.getItemId()) {
            Intent intent = new Intent(getContext(), GeneralSearchActivity.class);
            CompanyArea area = presenter.getArea();
            if (Integer.parseInt(area.getId()) < 0) {
                intent.putExtra(StringDecoder.decode(-471340545708774L), String.valueOf(-7));
            } else {
                intent.putExtra(StringDecoder.decode(-471362020545254L), area.getId());
                intent.putExtra(StringDecoder.decode(-471383495381734L), area.getName());
            }
            startActivity(intent);

        } else if (item.getItemId() == 0) {
            DialogUtils2.showMenu((BaseActivity) getActivity(), presenter.getUserData(), view -> onEmptyActionClicked(view));

        } else if (3 == item.getItemId()) {

            Intent intent = new Intent(getActivity(), SettingsGroupActivity.class);
            intent.putExtra(StringDecoder.decode(-471426445054694L), presenter.getArea());
            // The result goes to onSettingsGroupResult, which reloads a chat child.
            activityLauncher.launch(intent, result -> onSettingsGroupResult(result));

        } else if (2 == item.getItemId()) {
            // Navigates to notifications only when the host implements NavigationHost.
            if (getActivity() instanceof NavigationHost) {
                ((NavigationHost) getActivity()).performNavigation(new NotificationsNavigation(presenter.getUserData()));
            }

        } else if (4 == item.getItemId()) {
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            startActivity(intent);

        } else if (6 == item.getItemId()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra(StringDecoder.decode(-471447919891174L), true);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }
    //endregion

    @Override
    public void onPause() {
        super.onPause();
        // The animation stops on pause, and onResume refreshes the alerts again.
        if (alertsMenuItem != null) {
            alertsMenuItem.getActionView().clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshAlerts();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so refresh events resume after a restart.
        ResultListenerRegistry.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        ResultListenerRegistry.unregister(this);
    }

    @Override
    public boolean handleResult(ActionEvent actionEvent, Bundle bundle) {
        // Claims only TAG events and does nothing else with them.
        return actionEvent == ActionEvent.TAG;
    }

}
