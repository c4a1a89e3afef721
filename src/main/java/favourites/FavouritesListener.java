/*
 * Declares the calls a favourites screen offers: opening an item by id and type, refreshing,
 * reading user data and registering the presenter.
 */
package favourites;

import app.response.UserSession;

public interface FavouritesListener {
    void showItem(String id, int type);

    void refresh();

    UserSession getUserData();

    void setActionListener(FavouritesPresenterApi listener);
}
