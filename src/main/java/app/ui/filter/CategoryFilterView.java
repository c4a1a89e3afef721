/*
 * Provides a filter button that opens a reveal menu of categories and shows the current choice on
 * itself. The constructor inflates the layout and wires the menu. Menu item ids are -1 for the
 * unselected entry and list indexes for categories, so onMenuItemSelected maps a pick straight
 * back to the category list. Each pick goes to the listener and updates icon, colors and label,
 * and menu show or hide changes are mirrored onto the container and reported.
 */
package app.ui.filter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.binding.CategoryFilterBinding;
import app.util.StringUtils;
import com.euromaster.myeuromaster.R;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import fabmenu.FabMenuItem;
import strings.StringDecoder;
import ui.widget.Direction;

public class CategoryFilterView extends LinearLayout {


    private FilterViews views;
    /**
     * Menu item ids are indexes into this list, fixed when setupMenu runs, so it must not be
     * reordered or shortened afterwards.
     */
    private ArrayList<Category> categories;
    private CategoryFilterListener listener;

    public CategoryFilterView(Context context, ArrayList<Category> categories, CategoryFilterListener listener) {
        super(context);
        this.categories = categories;
        this.listener = listener;
        initViews();
    }

    private ArrayList<FabMenuItem> buildMenuItems(String notSelected, ArrayList<Category> categories) {
        ArrayList<FabMenuItem> items = new ArrayList<>();
        // The unselected entry uses id -1, outside every index, and the primary color.
        items.add(new FabMenuItem(-1, notSelected, 0, AppUtils.primaryColor));
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            // Id equals position: the category at index 2 becomes item 2.
            items.add(new FabMenuItem(i, category.getName(), 0, 0));
        }
        return items;
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(-220179448173286L));
        // attachToParent is true, so the inflated layout becomes this view's child.
        CategoryFilterBinding binding = CategoryFilterBinding.inflate(layoutInflater, this, true);
        views = new FilterViews(binding);

        views.icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wow_filter_icon_none, null));
        views.icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        views.container.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        // -1 is the ARGB int for opaque white, used for the unselected background.
        views.selectorLayout.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        views.label.setVisibility(View.GONE);
        // Clicks on the container are forwarded to the menu's anchor.
        views.container.setOnClickListener(this::onFilterClicked);
        setupMenu();
    }

    /**
     * itemId is used directly as a list index. The -1 entry has no index, so it is handled before
     * this lookup: the listener receives null and the unselected look is restored.
     */
    private void onMenuItemSelected(View view, int itemId) {
        if (itemId < 0) {
            listener.onCategorySelected(null);
            views.icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wow_filter_icon_none, null));
            views.icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            views.selectorLayout.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(View.GONE);
            views.label.setText(StringDecoder.decode(-220286822355686L));
            return;
        }
        // No bounds check here: itemId must be a valid index into categories.
        Category category = categories.get(itemId);
        listener.onCategorySelected(category);
        updateSelection(category);
    }

    /**
     * Applies the menu's reported visibility to the container and tells the listener whether it is
     * now visible.
     */
    private void onMenuVisibilityChanged(int visibility) {
        views.container.setVisibility(visibility);
        listener.onFilterVisibilityChanged(visibility == View.VISIBLE);
    }

    /**
     * The menu is anchored to selectorLayout, which onFilterClicked clicks programmatically.
     */
    private void setupMenu() {
        String notSelected = StringUtils.translate(StringDecoder.decode(-220248167650022L));
        views.menu.setMenuItems(buildMenuItems(notSelected, categories));
        views.menu.bindAnchorView(views.selectorLayout);
        views.menu.setOnFABMenuSelectedListener(this::onMenuItemSelected);
        views.menu.setOnFABMenuChangeListener(this::onMenuVisibilityChanged);
        views.menu.setMenuDirection(Direction.UP);
        views.menu.setTitleVisible(true);
        views.menu.setShowOverlay(true);
        views.menu.setOverlayBackground(R.color.colorWhite);
        views.menu.setMenuBackground(R.color.colorBlack);
    }

    /**
     * Returns false when it closed an open menu, and true when the menu was absent or already
     * closed.
     */
    public Boolean closeMenu() {
        Boolean result = true;
        if (views.menu != null && views.menu.isShowing()) {
            views.menu.closeMenu();
            result = false;
        }
        return result;
    }

    /**
     * Type 3 gets the same unselected look as the -1 menu entry. Any other type switches to the
     * selected icon, white icon tint, primary-colored background and the category name. Unlike a
     * menu pick, it does not notify the listener, and the category must be non-null.
     */
    public void updateSelection(Category category) {
        if (category.getType() == 3) {
            views.icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wow_filter_icon_none, null));
            views.icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            views.selectorLayout.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(View.GONE);
            views.label.setText(StringDecoder.decode(-220286822355686L));
        } else {
            views.icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wow_filter_icon_selected, null));
            views.icon.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            views.selectorLayout.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(View.VISIBLE);
            views.label.setText(category.getName());
        }
    }

    /**
     * performClick fires selectorLayout's own click handling, as if the user had tapped it.
     */
    private void onFilterClicked(View view) {
        views.selectorLayout.performClick();
    }

    /**
     * Plain holder for the binding's child views, copied once so later code does not go through
     * the binding.
     */
    public static class FilterViews {
        FABRevealMenu menu;
        LinearLayout container;
        TextView label;
        RelativeLayout selectorLayout;
        ImageView icon;

        public FilterViews(CategoryFilterBinding binding) {
            this.menu = binding.menu;
            this.container = binding.container;
            this.label = binding.label;
            this.selectorLayout = binding.selectorLayout;
            this.icon = binding.icon;
        }
    }
}
