package com.valtevel.woworker.ui.profile.awards.detail_product;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The presenter of the product detail screen, also told by the repository how redeeming went.
 */
interface DetailProductPresenter {

    Coin getCoin();

    int getCoinCount();

    void redeem();

    /**
     * The repository calls this once redeeming succeeds. Failures arrive through errorService.
     */
    void onRedeemed();

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean hideToolbar);
}
