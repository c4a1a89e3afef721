package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import app.view.BaseView;

/**
 * View contract for the {@link TabsCatalogActivity}.
 *
 * <p>Provides methods to set up the tab layout and dynamically add tabs
 * that represent different sections of the awards catalog.</p>
 *
 * @see TabsCatalogActivity
 */
interface TabsCatalogView extends BaseView {

    /**
     * Configures the {@link com.google.android.material.tabs.TabLayout} with a custom
     * indicator colour and attaches the tab selection listener.
     */
    void setupTabLayout();

    /**
     * Adds a single tab to the layout.
     *
     * @param id    zero-based index of the tab (order in the layout)
     * @param title display name shown on the tab header
     * @param group logical group / content ID used when the tab is selected
     */
    void addTab(int id, String title, int group);
}
