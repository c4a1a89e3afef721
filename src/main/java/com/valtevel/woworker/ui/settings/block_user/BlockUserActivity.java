package com.valtevel.woworker.ui.settings.block_user;

import static strings.StringDecoder.decode;
import static app.util.StringUtils.localize;

import popup.PopupDialogView;
import popup.PopupItem;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.binding.BlockUserBinding;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import ui.option.OptionType;

/**
 * Lists coworkers with their block state and offers a per-coworker actions popup.
 */
public class BlockUserActivity extends BaseActivity implements BlockUserView {

    private BlockUserPresenter presenter;

    private BlockUserBinding binding;


    /**
     * Hides the empty message and shows the recycler view again
     */
    @Override
    public void showContent() {
        // Both views are toggled together so exactly one is visible; showEmptyState does the
        // reverse.
        binding.emptyText.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Configures the toolbar
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        setToolbarTitle(localize(decode(-235344977695462L)), AppUtils.primaryColor);
    }


    @Override
    public void showToast(String message) {
        // Messages appear in the progress dialog, not a toast; finishLoading dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    /**
     * Creates the activity and initializes the presenter
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BlockUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        // The layout manager is set before the presenter starts, because start may set the adapter
        // at once from cached data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSelf());
        binding.recyclerView.setLayoutManager(layoutManager);

        // Created after the binding and toolbar exist, since the presenter calls back into this
        // view during start.
        presenter = new BlockUserPresenterImpl(this);
        presenter.start();
    }

    /**
     * Hides the recycler view and shows a message to the user
     */
    @Override
    public void showEmptyState() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.emptyText.setText(localize(decode(-235405107237606L)));
    }

    /**
     * Shows the options popup next to the <em>anchor</em> for the selected coworker
     *
     * @param coworkerId   Identifier of the selected coworker
     * @param coworkerName Name of the selected coworker
     * @param anchor       View on which the popup will be shown
     * @param showBlock    Whether the coworker is not muted: adds the Unblock and Mute options, otherwise Unmute
     * @param showSilence  Whether the coworker is not blocked: adds the Block option
     */
    @Override
    public void showOptionsMenu(String coworkerId, String coworkerName, View anchor, boolean showBlock, boolean showSilence) {
        ArrayList<PopupItem> items = new ArrayList<>();
        // One bundle is shared by every popup item, so each callback receives the same name and
        // id.
        Bundle item = new Bundle();
        item.putString(decode(-235486711616230L), coworkerName);
        item.putString(decode(-235555431092966L), coworkerId);

        // Unblock option
        OptionType type = OptionType.OPTION_UNBLOCK;

        // Unmute option
        if (!showBlock)
            type = OptionType.OPTION_UNMUTE;

        // The first entry is Unblock by default and becomes Unmute when showBlock is false (block
        // type 1).
        items.add(new PopupItem(
                type,
                item,
                bundle -> {
                    onUnblockSelected(bundle);
                }
        ));

        // Mute option
        if (showBlock) {
            // Mute is offered only while the coworker is not muted.
            items.add(new PopupItem(
                    OptionType.OPTION_SILENCE,
                    item,
                    bundle -> {
                        onSilenceSelected(bundle);
                    }
            ));
        }


        // Block option
        if (showSilence)
            items.add(new PopupItem(
                    OptionType.OPTION_BLOCK,
                    item,
                    bundle -> {
                        onBlockSelected(bundle);
                    }
            ));

        // Report option
        items.add(new PopupItem(
                OptionType.OPTION_REPORT,
                item,
                null
        ));

        // Anchored to the tapped row.
        PopupDialogView dialog = new PopupDialogView(getSelf(), anchor);
        dialog.showList(items);
    }

    /**
     * Each action handler only reloads the list; the bundle is not read here.
     */
    private void onUnblockSelected(Bundle item) {
        presenter.refresh();
    }

    private void onSilenceSelected(Bundle item) {
        presenter.refresh();
    }

    private void onBlockSelected(Bundle item) {
        presenter.refresh();
    }


    public BlockUserActivity getSelf() {
        return this;
    }

    /**
     * Shows a error message on loading data
     *
     * @param exception HappyException
     */
    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    /**
     * All content has been loaded and interface is again usable
     */
    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        // Returns the application context, so the model and adapter built from it do not hold this
        // activity.
        return getApplicationContext();
    }

    /**
     * Sets the adapter for the recycler view
     *
     * @param adapter the recycler view adapter
     */
    @Override
    public void setAdapter(BlockUserAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }
}
