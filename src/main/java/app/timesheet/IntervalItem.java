/*
 * Pairs an Interval with the adapter's view type for one row; type 3 selects the footer layout,
 * and other values select interval rows.
 */
package app.timesheet;

import com.valtevel.woworker.beans.Interval;

public class IntervalItem {

    private Interval interval;
    private int type;

    public IntervalItem(Interval interval, int type){
        this.interval = interval;
        this.type = type;
    }

    public Interval getInterval() {
        return interval;
    }

    public int getType() {
        return type;
    }
}
