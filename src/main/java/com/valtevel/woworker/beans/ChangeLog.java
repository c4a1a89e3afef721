package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * One change in the history of an expense or settlement.
 */
public class ChangeLog implements Serializable {
}
