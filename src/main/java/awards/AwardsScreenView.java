/*
 * Declares what an awards screen must do for its presenter. That covers service errors, toasts and
 * typed messages, and the empty, no-award, loading and refresh states. It also covers setting the
 * adapter, showing one award with its expired flag, coin info with the amount passed as text, and
 * award detail for a menu entry.
 */
package awards;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import menu.MenuEntry;

import app.view.BaseView;

public interface AwardsScreenView extends BaseView {
    void errorService(HappyException exception);

    void showToast(String message);

    void showEmptyState();

    void hideLoading();

    void showMessage(String message, int type);

    void showNoAwards();

    void setRefreshing(boolean refreshing);

    void showAward(Award award, Coin coin, boolean expired);

    void setAdapter(AwardsAdapter adapter);

    void showCoinInfo(boolean show, String coinAmount, Coin coin);

    void showAwardDetail(MenuEntry selectedItem, int position);
}
