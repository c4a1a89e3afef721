/*
 * View contract for the profile option detail screen, on top of BaseView. It covers loading,
 * content and empty states, pull-to-refresh, the gradient header, a progress value and service
 * errors.
 */
package profiledetail;

import androidx.recyclerview.widget.RecyclerView;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProfileOptionView extends BaseView {


    void errorService(HappyException error);

    void showLoading();
    void showContent();
    void setEmptyVisible(boolean visible);

    RecyclerView getRecycler();

    void showEmptyState();

    /**
     * The empty message with its icon; by default through showMessageWithColor.
     */
    default void showEmptyState(String message, int iconResId) {
        showMessageWithColor(message, iconResId);
    }

    void setRefreshing(boolean refreshing);

    /**
     * The controller always passes two colours, a start and an end, together with a translated
     * title.
     */
    void setHeaderGradient(String title, int[] gradientColors);

    void showMessageWithColor(String msg, int type);

    void setProgressValue(int progress);
}
