package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

/**
 * The presenter of the catalog tabs screen; it sets up the tabs when it is created.
 */
public interface TabsCatalogPresenter {
}
