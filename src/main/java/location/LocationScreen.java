package location;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The screen of the event type pick list.
 */
public interface LocationScreen {

    Activity getActivity();

    Context getContext();

    RecyclerView getRecyclerView();

    /**
     * This screen lists event types, and this receives the one the user picked.
     */
    void onEventTypeSelected(EventType type);

    /**
     * isError marks the message as an error rather than information.
     */
    void showMessage(String message, boolean isError);

    void setTitle(String title);

    void setLoading(boolean loading);

    void errorService(HappyException e);
}
