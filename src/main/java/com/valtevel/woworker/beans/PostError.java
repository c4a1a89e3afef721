package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * An error returned for a post.
 */
public class PostError implements Serializable {
}
