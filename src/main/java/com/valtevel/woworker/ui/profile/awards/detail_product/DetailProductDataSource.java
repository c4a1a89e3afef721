package com.valtevel.woworker.ui.profile.awards.detail_product;

/**
 * Redeems a product and reports to the presenter.
 */
interface DetailProductDataSource {

    void loadProduct(int id);

    /**
     * Results of later calls go to this presenter.
     */
    void setView(DetailProductPresenter presenter);
}
