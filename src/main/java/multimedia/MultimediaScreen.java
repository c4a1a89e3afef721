package multimedia;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Screen-level operations the presenter drives; section is the area type chosen from the launching
 * intent.
 */
public interface MultimediaScreen extends BaseView {
    void showMessage(int section, String message);
    RecyclerView getRecyclerView();
    void errorService(HappyException exception);

    /**
     * Shows the loading message; by default through showToast, which shows the progress dialog.
     */
    default void showLoading(String message) {
        showToast(message);
    }
    void showEmptyMessage(String message);
    void showContent();
    void startIntent(Intent intent);
}
