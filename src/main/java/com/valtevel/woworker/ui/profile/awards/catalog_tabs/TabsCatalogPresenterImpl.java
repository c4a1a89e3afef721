package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import app.util.StringUtils;

import strings.StringDecoder;

/**
 * Default implementation of {@link TabsCatalogPresenter}.
 *
 * <p>Constructs the 2-tab layout for the awards catalog:
 * tab 0 with group {@code 1001} and tab 1 with group {@code 1002}.</p>
 *
 * @see TabsCatalogActivity
 * @see TabsCatalogRepository
 */
public class TabsCatalogPresenterImpl implements TabsCatalogPresenter {

    private final TabsCatalogView view;
    private final TabsCatalogDataSource model;

    /**
     * Creates the presenter, instantiates the repository, and immediately loads the tabs.
     *
     * @param view the Activity implementing {@link TabsCatalogView}
     */
    public TabsCatalogPresenterImpl(TabsCatalogView view) {
        this.view = view;
        model = new TabsCatalogRepository(view.getContext());
        // The tabs load inside the constructor, so the view must be able to accept addTab calls by
        // the time the presenter is created.
        loadTabs();
    }

    /**
     * Adds the two predefined tabs to the view (index 0, group 1001
     * and index 1, group 1002) and calls {@link TabsCatalogView#setupTabLayout()}
     * to activate the selection listener.
     */
    private void loadTabs() {
        // Each tab's group ID, 1001 or 1002, is stored as its tag and passed to
        // AwardsCatalogFragment.newInstance when the tab is selected.
        view.addTab(0, StringUtils.localize(StringDecoder.decode(-312671568892646L)), 1001);
        view.addTab(1, StringUtils.localize(StringDecoder.decode(-312705928631014L)), 1002);
        // setupTabLayout must come after both tabs are added, because it selects index 0.
        view.setupTabLayout();
    }
}
