package com.valtevel.woworker.ui.profile.awards.detail_product;

import android.content.Intent;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

/**
 * Default implementation of {@link DetailProductPresenter}.
 *
 * <p>Extracts the {@link Coin}, {@link ProductCatalog},
 * and coin balance from the {@link Intent} extras, displays
 * the product immediately, and handles redemption through a
 * {@link DetailProductDataSource} (repository).</p>
 *
 * @see DetailProductActivity
 * @see DetailProductRepository
 */
class DetailProductPresenterImpl implements DetailProductPresenter {

    private final DetailProductDataSource repository;
    final private DetailProductView view;
    private Coin coin;
    private ProductCatalog product;
    private int coinCount;

    /**
     * Creates the presenter, initialises the repository, and immediately
     * shows the product from the provided {@link Intent} extras.
     *
     * @param view   the Activity implementing {@link DetailProductView}
     * @param intent the starting intent carrying the coin, balance, and product
     */
    public DetailProductPresenterImpl(DetailProductView view, Intent intent) {
        this.view = view;
        repository = new DetailProductRepository(view.getContext());
        // setView must run before any loadProduct call, or the loading and result callbacks are
        // lost.
        repository.setView(this);
        readIntent(intent);

        // showProduct needs a non-null coin and product from the extras, because the view reads
        // from both straight away.
        view.showProduct(coin, coinCount, product);
    }

    /**
     * Extracts coin, coin count, and product from the intent extras.
     *
     * @param intent the starting intent
     */
    private void readIntent(Intent intent) {
        coin = (Coin) intent.getSerializableExtra(StringDecoder.decode(-315063865676518L));
        // A missing balance extra defaults to 0, which hides the redeem button unless the cost is
        // 0 or less.
        coinCount = intent.getIntExtra(StringDecoder.decode(-315085340512998L), 0);
        product = (ProductCatalog) intent.getSerializableExtra(StringDecoder.decode(-315145470055142L));
    }

    /** {@inheritDoc} Returns the coin associated with this product. */
    @Override
    public Coin getCoin() {
        return coin;
    }

    /** {@inheritDoc} Returns the user's available coin balance. */
    @Override
    public int getCoinCount() {
        return coinCount;
    }

    /** {@inheritDoc} Delegates the redemption to the repository using the product ID. */
    @Override
    public void redeem() {
        // The product must have been present in the intent; a missing extra fails here with a null
        // pointer.
        repository.loadProduct(product.getId());
    }

    /** {@inheritDoc} Forwards the success callback to the view. */
    @Override
    public void onRedeemed() {
        view.showSuccessDialog();
    }

    /** {@inheritDoc} Forwards the error callback to the view. */
    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    /** {@inheritDoc} Forwards the finish-loading signal to the view. */
    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /** {@inheritDoc} Forwards the start-loading message to the view. */
    @Override
    public void startLoading(String message, boolean hideToolbar) {
        // Only the message is forwarded; the hideToolbar flag is dropped.
        view.showToast(message);
    }
}
