package favourites;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;

/**
 * The favourites screen's presenter, called by the screen and by the favourites repository.
 */
public interface FavouritesPresenterApi {
    void start();

    void confirmRemove(int groupPosition, int childPosition, int index);

    void search(String text);

    void openFavourite(int groupPosition, int childPosition);

    void setFavourites(ArrayList<Favourite> favourites);

    void showMessage(String message);

    void errorService(HappyException error);

    void reload();

    void finishLoading();
}
