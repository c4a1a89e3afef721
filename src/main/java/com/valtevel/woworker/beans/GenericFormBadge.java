package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * A badge shown beside a form answer.
 */
public class GenericFormBadge implements Serializable {
}
