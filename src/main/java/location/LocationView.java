package location;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The presenter of a searchable pick list: restored from the screen's extras, filtered by the
 * search text, and told by its model of the loaded items.
 */
public interface LocationView {

    void restoreState(Bundle extras);

    void initPresenter();

    void filter(String query, boolean autoClick);

    /**
     * Called by the model with the loaded items, as a raw ArrayList whose element type is
     * unchecked.
     */
    void onDataLoaded(ArrayList data);

    void errorService(HappyException e);
}
