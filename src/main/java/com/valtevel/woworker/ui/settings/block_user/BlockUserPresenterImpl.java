package com.valtevel.woworker.ui.settings.block_user;

import android.view.View;

import app.response.CoworkersResponse;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Connects the view and model, keeping the current list and a single adapter across reloads.
 */
class BlockUserPresenterImpl implements BlockUserPresenter {

    private final BlockUserView view;
    private final BlockUserModel model;

    private CoworkersResponse coworkersResponse;

    private BlockUserAdapter adapter;

    public BlockUserPresenterImpl(BlockUserView view) {
        this.view = view;
        model = new BlockUserModelImpl(view.getContext());
        model.setPresenter(this);
    }

    /**
     * Reads the Coworker stored on the tag of the view and shows all the possible actions with
     * this coworker
     *
     * @param v View
     */
    private void onCoworkerClick(final View v) {
        Coworker tag = (Coworker) v.getTag();

        if (tag != null) {
            boolean showBlock = true;
            // Block type 1 (muted) hides Mute and shows Unmute instead of Unblock; type 2
            // (blocked) hides Block.
            if (tag.getBlockType() == 1)
                showBlock = false;
            boolean showSilence = true;
            if (tag.getBlockType() == 2)
                showSilence = false;

            view.showOptionsMenu(tag.getId(), tag.getCompleteName(), v, showBlock, showSilence);
        }
    }

    /**
     * Checks if the list has coworkers or not and sets the corresponding view
     */
    private void updateList() {
        // Requires getCoworkers to return a non-null list.
        if (coworkersResponse.getCoworkers().isEmpty()) {
            view.showEmptyState();
        } else {
            view.showContent();
            // The adapter is created once; later lists are copied into it with setData.
            if (adapter == null) {
                adapter = new BlockUserAdapter(view.getContext(), coworkersResponse.getCoworkers(), this::onCoworkerClick);
            } else
                adapter.setData(coworkersResponse.getCoworkers());
            view.setAdapter(adapter);
        }
    }

    /**
     * Loads the stored coworkers list (if any) and then refreshes the view
     */
    @Override
    public void start() {
        coworkersResponse = model.loadCoworkers();
        // The guard skips the list update when the model returns null.
        if (coworkersResponse != null) {
            updateList();
        }
    }

    /**
     * Stores the updated list of coworkers returned by the API
     *
     * @param response the response
     */
    @Override
    public void onDataLoaded(final CoworkersResponse response) {
        coworkersResponse = response;
        updateList();
    }

    /**
     * Reloads the coworkers list
     */
    @Override
    public void refresh() {
        // The returned cache copy is not used; fresh data arrives through onDataLoaded when the
        // server reply differs.
        model.loadCoworkers();
    }

    /**
     * Shows an error message
     *
     * @param exception HappyException
     */
    @Override
    public void errorService(final HappyException exception) {
        view.errorService(exception);
    }

    /**
     * Finishes the view loading indicator
     */
    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Shows a loading message in the view
     *
     * @param message     String
     * @param modal Boolean
     */
    @Override
    public void startLoading(final String message, final boolean modal) {
        // The modal flag has no effect here; every message goes through showToast.
        view.showToast(message);
    }


}
