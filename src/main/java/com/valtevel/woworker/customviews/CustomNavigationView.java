/*
 * Builds a navigation drawer body from two linear containers, a scrollable list of area rows and a
 * bottom section, and sizes them so the bottom section stays visible. setContainers must run
 * before the add, clear-background and sizing methods, because only clearViews and
 * updateLayoutHeights check for null containers. Area rows are indexed by id in areaViews so that
 * selectArea can highlight one row and reset the previous one. updateLayoutHeights reads the
 * measured height, so it needs a measured view and children whose heights are already known.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import java.util.HashMap;

import app.util.DeviceInfo;
import com.google.android.material.navigation.NavigationView;

public class CustomNavigationView extends NavigationView {

    /**
     * The three container fields are set only by setContainers and stay null until it is called.
     */
    private ScrollView scrollView;
    private LinearLayout listContainer;
    private LinearLayout bottomContainer;

    /**
     * addAreaView and addFilteredView increment these counters, and clearViews resets them to
     * zero.
     */
    private int addedCount = 0;
    private int filteredCount = 0;

    /**
     * Holds the row highlighted by selectArea; it is null until the first matching selection.
     */
    private View selectedView;

    /**
     * Maps an area id to its row; a repeated id replaces the earlier row.
     */
    private HashMap<String, View> areaViews = new HashMap<>();

    public CustomNavigationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Adds up the bottom children's heights, giving each tagged child at least 44dp; a tagged
     * child not yet laid out (height 0) counts as 44dp, while an untagged one counts as 0.
     */
    private int calculateBottomHeight() {
        int minimumHeight = DeviceInfo.dp(44);
        int bottomSum = 0;
        for (int i = 0; i < bottomContainer.getChildCount(); i++) {
            View child = bottomContainer.getChildAt(i);
            int currentHeight = child.getHeight();
            if (child.getTag() != null && currentHeight < minimumHeight) currentHeight = minimumHeight;
            bottomSum += currentHeight;
        }
        return bottomSum;
    }

    /**
     * If every child still reports height 0, for example before layout, it estimates 44dp per
     * child, so three rows give 132dp.
     */
    private int calculateListHeight() {
        int listSum = 0;
        for (int i = 0; i < listContainer.getChildCount(); i++) {
            listSum += listContainer.getChildAt(i).getHeight();
        }
        if (listSum == 0 && listContainer.getChildCount() > 0) {
            int childrenCount = listContainer.getChildCount();
            listSum = DeviceInfo.dp(44) * childrenCount;
        }
        return listSum;
    }

    /**
     * Returns true when no bottom child has a tag equal to the view's tag; the view's tag must be
     * non-null, because equals is called on it.
     */
    private boolean isTagMissing(final View view) {
        boolean contains = false;
        for (int i = 0; i < bottomContainer.getChildCount(); i++) {
            if (view.getTag().equals(bottomContainer.getChildAt(i).getTag())) {
                contains = true;
            }
        }
        return !contains;
    }

    /**
     * The null checks let this run before setContainers; areaViews and selectedView are left as
     * they are.
     */
    public void clearViews() {
        if (listContainer != null) listContainer.removeAllViews();
        if (bottomContainer != null) bottomContainer.removeAllViews();
        addedCount = 0;
        filteredCount = 0;
    }

    /**
     * An id that addAreaView never indexed is ignored, and the current highlight stays.
     */
    public void selectArea(final CompanyArea area) {
        if (areaViews.containsKey(area.getId())) {
            View view = areaViews.get(area.getId());
            view.setBackgroundColor(AppUtils.secondaryColor);
            if (selectedView != null) {
                selectedView.setBackgroundColor(Color.TRANSPARENT);
            }
            selectedView = view;
        }
    }

    /**
     * Returns without doing anything until setContainers has supplied the scroll view and the
     * bottom container.
     */
    public void updateLayoutHeights() {
        if (scrollView == null || bottomContainer == null) return;

        int totalHeight = this.getMeasuredHeight();
        int bottomHeight = calculateBottomHeight();
        // The list may use whatever height the bottom section and a 100dp margin leave; with a
        // measured height of 1000px, a bottom of 200px and 100dp = 300px, the limit is 500px, and
        // it goes negative if the bottom section is taller.
        int minimumSize = totalHeight - bottomHeight - DeviceInfo.dp(100);
        int listSize = calculateListHeight();

        // A 800px list is capped at 500px and scrolls, while a shorter list gets its exact height,
        // leaving no empty gap above the bottom section.
        if (listSize > minimumSize) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    minimumSize);
            scrollView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    listSize);
            scrollView.setLayoutParams(params);
        }

        // The bottom container is fixed to the summed height, including the 44dp minimum for
        // tagged children.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                bottomHeight);

        bottomContainer.setLayoutParams(params);
    }

    public void setContainers(LinearLayout listContainer, LinearLayout bottomContainer, ScrollView scrollView) {
        this.scrollView = scrollView;
        this.bottomContainer = bottomContainer;
        this.listContainer = listContainer;
    }

    /**
     * Only CompanyArea objects are indexed; other rows are shown but selectArea cannot highlight
     * them.
     */
    public void addAreaView(View view, Object object) {
        addedCount++;
        if (object instanceof CompanyArea) areaViews.put(((CompanyArea)object).getId(), view);
        listContainer.addView(view);
    }

    /**
     * A view whose tag is already present is not added, but filteredCount still increases; the
     * view needs a non-null tag.
     */
    public void addFilteredView(View view) {
        filteredCount++;
        if (isTagMissing(view)) {
            bottomContainer.addView(view);
        }
    }

    /**
     * Only LinearLayout children are reset; selectedView keeps its reference.
     */
    public void clearBackgrounds() {
        for (int i = 0; i < listContainer.getChildCount(); i++) {
            View child = listContainer.getChildAt(i);
            if (child instanceof LinearLayout) child.setBackgroundColor(Color.TRANSPARENT);
        }
        for (int i = 0; i < bottomContainer.getChildCount(); i++) {
            View child = bottomContainer.getChildAt(i);
            if (child instanceof LinearLayout) child.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Unlike addFilteredView, this adds the view without checking for a duplicate tag.
     */
    public void addBottomView(final View view) {
        bottomContainer.addView(view);
    }
}
