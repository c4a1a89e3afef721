package app.timesheet;

import android.view.View;

import com.valtevel.woworker.beans.Interval;

import response.CheckInStatus;

import java.util.ArrayList;

/**
 * Contract for the list adapter of timesheet intervals, which mixes interval rows with a footer
 * row.
 */
public interface IntervalAdapterApi {

    void appendIntervals( CheckInStatus filter, ArrayList<IntervalItem> intervals );

    void setFooterClickListener( View.OnClickListener listener );

    void setLoading( boolean loading );

    ArrayList<IntervalItem> getItems();

    Interval getLastInterval();

    void clear();
}
