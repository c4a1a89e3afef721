package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * The mood icons and options of the working hours.
 */
public class MoodSettings implements Serializable {
}
