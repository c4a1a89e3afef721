package locationui;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The presenter of the location pick list: restored from the screen's extras, filtered by the
 * search text, and handed the locations its source loads.
 */
public interface LocationView {

    void restoreState(Bundle data);

    void initPresenter();

    void filter(String text, boolean autoSelectIfOne);

    /**
     * The list is raw, so callers and implementers must agree on its element type.
     */
    void setLocations(ArrayList locations);

    void errorService(HappyException e);
}
