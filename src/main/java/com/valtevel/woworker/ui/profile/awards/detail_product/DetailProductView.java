package com.valtevel.woworker.ui.profile.awards.detail_product;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * View contract for the detail product screen.
 *
 * <p>Extends {@link BaseView} with methods for displaying the full product
 * details (with coin balance), showing a success dialog upon redemption,
 * and reporting service errors.</p>
 *
 * @see DetailProductActivity
 */
interface DetailProductView extends BaseView {

    /**
     * Displays an error for the provided exception.
     *
     * @param e the exception returned by the service call
     */
    void errorService(HappyException e);

    /**
     * Renders the full product detail, including image, title, HTML description,
     * redemption status, and coin cost.
     *
     * @param coin    the coin configuration object (name, icon, etc.)
     * @param count   the user's current coin balance
     * @param product the product catalog item to display
     */
    void showProduct(Coin coin, int count, ProductCatalog product);

    /** Displays a success dialog after the product has been redeemed. */
    void showSuccessDialog();

}
