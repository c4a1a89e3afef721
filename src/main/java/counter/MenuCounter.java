package counter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.navigation.NavigationAction;
import app.navigation.NavigationHost;
import app.tabs.TabsFactory;
import app.ui.TabItem;
import app.util.StringUtils;

/**
 * The bottom tab bar of the main screen, added at the end of the given layout: the home tab of
 * the default area first (when there is one), then the tabs the configuration lists. A tab is
 * known by its key (its type, or -7 for home). Tapping a tab selects it and navigates there
 * through the activity; while the bar is active (a load is running) taps are ignored. Without
 * configured tabs there is no bar.
 */
public class MenuCounter {

    /**
     * Home has no tab type of its own; -1 stays free to mean "no tab selected".
     */
    private static final int HOME_KEY = -7;

    private final Activity activity;
    private final HashMap<Integer, TabItem> tabs;
    private final ArrayList<Integer> keys = new ArrayList<>();
    private final HashMap<Integer, ImageView> icons = new HashMap<>();
    private final HashMap<Integer, TextView> titles = new HashMap<>();
    private LinearLayout bar;
    private int current = -1;
    private boolean active;

    public MenuCounter(Activity activity, ViewGroup parentLayout, Config config, CompanyArea defaultArea,
                       boolean active) {
        this.activity = activity;
        this.tabs = new TabsFactory().buildTabs(defaultArea, activity);

        // With no config or an empty tab list, keys stays empty even when a home tab exists, so no
        // bar is built.
        if (config != null && !config.getListTabs().isEmpty()) {
            if (tabs.containsKey(HOME_KEY)) {
                keys.add(HOME_KEY);
            }
            for (TabMain tab : config.getListTabs()) {
                // Types the factory built no tab for are skipped. A type listed twice keeps only
                // its first place.
                if (tabs.containsKey(tab.getType()) && !keys.contains(tab.getType())) {
                    keys.add(tab.getType());
                }
            }
        }
        if (!keys.isEmpty()) {
            buildBar(parentLayout);
        }
        // This runs after buildBar so the dimming applies to a bar that already exists.
        setActive(active);
    }

    private void buildBar(ViewGroup parentLayout) {
        bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // 6 dp in pixels; at density 2.0 this gives 12 px above and below.
        int padding = Math.round(6 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(0, padding, 0, padding);

        for (final int key : keys) {
            TabItem item = tabs.get(key);

            LinearLayout tabView = new LinearLayout(activity);
            tabView.setOrientation(LinearLayout.VERTICAL);
            tabView.setGravity(Gravity.CENTER);

            ImageView icon = new ImageView(activity);
            icon.setImageResource(item.getIcon());
            tabView.addView(icon);

            TextView title = new TextView(activity);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            if (!TextUtils.isEmpty(item.getTitle())) {
                title.setText(StringUtils.translate(item.getTitle()));
            }
            tabView.addView(title);

            tabView.setOnClickListener(v -> onTabClick(key));
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            bar.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            icons.put(key, icon);
            titles.put(key, title);
        }
        parentLayout.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void onTabClick(int key) {
        // Taps do nothing while a load is running, so a second navigation cannot start.
        if (active) {
            return;
        }
        update(key);
        // With any other activity the tap only changes the highlight.
        if (activity instanceof NavigationHost) {
            ((NavigationHost) activity).performNavigation(tabs.get(key).getNavigation());
        }
    }

    /** Shows the tab with the given key as selected; an unknown key leaves none selected. */
    public void update(int position) {
        // Every key has an icon and a title, because buildBar fills both maps for each key. With
        // no bar, keys is empty and the loop does nothing.
        current = keys.contains(position) ? position : -1;
        for (int key : keys) {
            TabItem item = tabs.get(key);
            boolean selected = key == current;
            icons.get(key).setImageResource(selected ? item.getSelectedIcon() : item.getIcon());
            titles.get(key).setTextColor(selected ? AppUtils.primaryColor : AppUtils.secondaryColor);
        }
    }

    /**
     * Selects the tab that leads where the given navigation goes: the same kind of destination
     * and, for areas, the same area.
     */
    public void attach(NavigationAction navigation) {
        // The first tab in bar order that matches wins; no match leaves no tab selected.
        // Navigation must not be null.
        int match = -1;
        for (int key : keys) {
            NavigationAction tabNavigation = tabs.get(key).getNavigation();
            if (tabNavigation.getClass() == navigation.getClass()
                    && sameArea(tabNavigation.getCompanyArea(), navigation.getCompanyArea())) {
                match = key;
                break;
            }
        }
        update(match);
    }

    private static boolean sameArea(CompanyArea first, CompanyArea second) {
        // Two missing areas count as the same; one missing area never matches a present one.
        if (first == null || second == null) {
            return first == second;
        }
        return TextUtils.equals(first.getId(), second.getId());
    }

    /** The key of the selected tab, -1 when none is. */
    public int current() {
        return current;
    }

    /** Selects again the tab a previous bar had selected. */
    public void restore(int position) {
        update(position);
    }

    /** While active (a load is running) the bar is dimmed and ignores taps. */
    public void setActive(boolean active) {
        this.active = active;
        // The bar is null when there are no tabs; only the flag is kept then.
        if (bar != null) {
            bar.setAlpha(active ? 0.5f : 1f);
        }
    }
}
