package locationui;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The screen of the location pick list.
 */
public interface LocationScreen {

    Activity getActivity();

    Context getContext();

    RecyclerView getRecyclerView();

    void onLocationSelected(LocationEvent location);

    void showMessage(String message, boolean isError);

    /**
     * showLoading shows a message while loading. setRefreshing only switches the refresh state on
     * or off.
     */
    void showLoading(String message);

    void setRefreshing(boolean refreshing);

    void errorService(HappyException e);
}
