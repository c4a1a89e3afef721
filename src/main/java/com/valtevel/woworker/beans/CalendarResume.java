package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * The totals shown above a vacation calendar.
 */
public class CalendarResume implements Serializable {
}
