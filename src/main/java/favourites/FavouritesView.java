/*
 * Declares the screen operations a favourites presenter drives. These are setting the adapter; the
 * loading, empty, hidden-content and error states; toasts and a count; search setup; and a
 * confirmation dialog with a click listener. It also covers opening a post or event, a document, a
 * wall or a survey by identifier.
 */
package favourites;

import app.view.BaseView;

import android.content.DialogInterface;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface FavouritesView extends BaseView {
    void setAdapter(FavouritesAdapter adapter);

    void openPost(String identifier, boolean isEvent);

    void hideLoading();

    void showEmptyState();

    void hideContent();

    void errorService(HappyException exception);

    void showToast(String message);

    void showCount(int count);

    void setupSearch();

    void openDocument(String documentaryId);

    void openWall(String identifier, String clientId);

    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener);

    void openSurvey(String identifier);
}
