/*
 * Operations a screen uses on the interval list adapter: paging in items with a new filter, footer
 * clicks, loading state, and access to the list.
 */
package app.timesheet;

import android.view.View;

import com.valtevel.woworker.beans.Interval;

import app.response.WorkingHoursStatus;

import java.util.ArrayList;

public interface IntervalAdapterApi {

    void appendIntervals( WorkingHoursStatus filter, ArrayList<IntervalItem> intervals );

    void setFooterClickListener( View.OnClickListener listener );

    void setLoading( boolean loading );

    ArrayList<IntervalItem> getItems();

    Interval getLastInterval();

    void clear();
}
