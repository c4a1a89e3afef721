/*
 * Lets the share screen ask whether this is a single share and whether back may proceed.
 */
package com.valtevel.woworker.ui.share;

interface ShareState {

    boolean isSingleShare();

    boolean canGoBack();
}
