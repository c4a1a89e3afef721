package com.valtevel.woworker.ui.settings.block_user;

import app.view.BaseView;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen contract for the block list. showContent and showEmptyState switch between the list and
 * the message.
 */
interface BlockUserView extends BaseView {

    /**
     * Makes visible the list to display the coworkers
     */
    void showContent();

    /**
     * Shows an error message
     *
     * @param exception HappyException
     */
    void errorService(final HappyException exception);

    /**
     * Makes visible a static text view with a message instead of the list
     */
    void showEmptyState();

    /**
     * Shows the options popup next to the <em>anchor</em> for the selected coworker
     *
     * @param coworkerId   Identifier of the selected coworker
     * @param coworkerName Name of the selected coworker
     * @param anchor       View on which the popup will be shown
     * @param showBlock    Whether the coworker is not muted: adds the Unblock and Mute options, otherwise Unmute
     * @param showSilence  Whether the coworker is not blocked: adds the Block option
     */
    void showOptionsMenu(final String coworkerId, final String coworkerName, View anchor, boolean showBlock, boolean showSilence);

    /**
     * Sets the adapter for the recycler view
     *
     * @param adapter the recycler view adapter
     */
    void setAdapter(BlockUserAdapter adapter);
}
