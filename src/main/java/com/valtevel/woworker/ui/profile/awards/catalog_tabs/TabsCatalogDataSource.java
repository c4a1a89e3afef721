package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

/**
 * The data of the catalog tabs screen.
 */
interface TabsCatalogDataSource {
}
