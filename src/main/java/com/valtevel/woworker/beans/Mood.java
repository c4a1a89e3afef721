package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * The mood check shown on the home wall.
 */
public class Mood implements Serializable {
}
