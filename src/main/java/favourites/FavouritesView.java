package favourites;

import app.view.BaseView;

import android.content.DialogInterface;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen operations the favourites presenter drives.
 */
public interface FavouritesView extends BaseView {
    void setAdapter(FavouritesAdapter adapter);

    void showLoading(String title, boolean isCancelable);

    void hideLoading();

    void showEmptyState();

    void hideContent();

    void errorService(HappyException exception);

    void showToast(String message);

    void showCount(int count);

    void setupSearch();

    void showToast4(String documentaryId);

    void showMessage(String title, String message);

    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener);

    void showErrorMessage(String message);
}
