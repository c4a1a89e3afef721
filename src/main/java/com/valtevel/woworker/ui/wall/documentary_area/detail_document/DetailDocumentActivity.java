/*
 * Shows one document of the documentary area: a toolbar title, a name and type line, a preview
 * image, and a row of action buttons whose taps are forwarded to a DetailDocumentController built
 * in onCreate. The activity implements DocumentDetailView, so the controller drives it back. It
 * shows the document, toggles a progress view and hides buttons the user may not use. It also
 * resizes the preview and opens confirmation dialogs whose positive buttons call into the
 * controller again. onCreate restores controller state from the launching intent's extras before
 * the first other controller call, then sets a placeholder title, tints icons and wires the
 * listeners.
 */
package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;

import popup.OptionsPopup;

import document.viewer.DocumentView;
import document.viewer.DocumentDetailView;

import app.binding.DetailDocumentBinding;

import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.ImageLoader;

import app.dialog.DialogUtils2;

import display.DisplayUtils;
import strings.StringDecoder;

/**
 * Screen showing a document of the documentary area. User actions are delegated
 * to the presenter.
 */
public class DetailDocumentActivity extends BaseActivity implements DocumentDetailView {

    private DetailDocumentBinding binding;

    /**
     * Declared as DocumentView but holds the DetailDocumentController created in onCreate. Every
     * click handler and dialog callback goes through it.
     */
    private DocumentView presenter;

    /**
     * Each of the six buttons gets a handler that only forwards to the controller. This is called
     * last in onCreate, once the controller exists.
     */
    private void setupClickListeners() {
        binding.shareButton.setOnClickListener(this::onShareClicked);
        binding.openButton.setOnClickListener(this::onOpenClicked);
        binding.editButton.setOnClickListener(this::onEditClicked);
        binding.moreButton.setOnClickListener(this::onMoreClicked);
        binding.downloadButton.setOnClickListener(this::onDownloadClicked);
        binding.deleteButton.setOnClickListener(this::onDeleteClicked);
    }

    /**
     * Paints all six action icons in the primary colour. setSignedVisible may later replace the
     * sign icon's drawable and tint.
     */
    private void applyTint() {
        binding.shareIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.signIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.openIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.downloadIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.documentNameIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.deleteIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * A dialog shown on a finishing or destroyed activity can fail for lack of a valid window, so
     * late callbacks skip the info dialog.
     */
    @Override
    public void showDialog(String title, String message) {
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils2.showInfoDialog(this, title, message);
        }
    }

    /**
     * Each branch sets both the drawable and its colour filter. The signed case uses a resource
     * colour, and the unsigned case uses the primary colour. Calling it repeatedly therefore
     * switches cleanly between the two states with their translated labels.
     */
    @Override
    public void setSignedVisible(boolean signed) {
        if (signed) {
            binding.signIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                            com.euromaster.myeuromaster.R.drawable.documentcell_icon_phone, null));
            binding.signIcon.setColorFilter(getResources().getColor(com.euromaster.myeuromaster.R.color.info_survey), PorterDuff.Mode.SRC_ATOP);
            binding.signText.setText(StringUtils.translate(StringDecoder.decode(-420393643643622L)));
        } else {
            binding.signIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                            2131231009, null));
            binding.signIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.signText.setText(StringUtils.translate(StringDecoder.decode(-420475248022246L)));
        }
    }

    /**
     * Loads the given string into the preview image and falls back to a placeholder drawable if
     * loading fails.
     */
    @Override
    public void showAuthor(String who) {
        ImageLoader.with(getApplicationContext())
                .load(who)
                .error(ResourcesCompat.getDrawable(getResources(),
                        com.euromaster.myeuromaster.R.drawable.image_placeholder, null))
                .into(binding.previewImage);
    }

    /**
     * Called from onCreate with a placeholder and from displayDocument with the document name.
     * Each call re-attaches the toolbar, re-tints the back arrow and sets zero elevation.
     */
    public void setToolbarTitle(String titulo) {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(titulo);
            Drawable backIcon = ResourcesCompat.getDrawable(getResources(),
                    2131231101, null);
            if (backIcon != null) {
                backIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(backIcon);
            }
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setElevation(0.0F);
        }
    }

    @Override
    public void showToast(String message) {
        setToastMessage(message);
        displayToast();
    }

    /**
     * Reveals the name, info and actions areas. The name line reads document name, then a decoded
     * separator, then document type.
     */
    @Override
    public void displayDocument(Document document) {
        setToolbarTitle(document.getName());
        binding.fileNameText.setVisibility(View.VISIBLE);
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.actionsLayout.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder()
                .append(document.getName()).append(StringDecoder.decode(-420385053709030L))
                .append(document.getType());
        binding.fileNameText.setText(builder);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            binding.progressView.setVisibility(View.VISIBLE);
        } else {
            binding.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the action labels with translated texts. The document-name label comes from the
     * controller instead.
     */
    @Override
    public void showNoData() {
        binding.shareText.setText(StringUtils.translate(StringDecoder.decode(-420054341227238L)));
        binding.signText.setText(StringUtils.translate(StringDecoder.decode(-420075816063718L)));
        binding.openText.setText(StringUtils.translate(StringDecoder.decode(-420114470769382L)));
        binding.downloadText.setText(StringUtils.translate(StringDecoder.decode(-420213255017190L)));
        binding.documentNameText.setText(presenter.getDocumentName());
        binding.deleteText.setText(StringUtils.translate(StringDecoder.decode(-420316334232294L)));
    }

    /**
     * When true, the preview is centre-cropped and its height is AppUtils.scaleProportionally
     * applied to the width left after 40dp of margins with ratio 16 by 9. For example, a 1080px
     * screen where 40dp is 105px passes in 975. When false, the height is fixed at 150dp.
     */
    @Override
    public void setSaveEnabled(boolean active) {
        if (active) {
            binding.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = DisplayUtils.getScreenWidth(this) - DeviceInfo.dpToPx(40);
            int height = AppUtils.scaleProportionally(width, 16, 9);
            binding.previewImage.getLayoutParams().height = height;
        } else {
            binding.previewImage.getLayoutParams().height = DeviceInfo.dpToPx(150);
        }
    }

    /**
     * Extras are restored only when an intent is present. onBack is the first controller call
     * after that restore.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new DetailDocumentController(this);
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.onBack();
        // Placeholder title until displayDocument replaces it with the document's name.
        setToolbarTitle(StringUtils.translate(StringDecoder.decode(-420015686521574L)));
        applyTint();
        setupClickListeners();
    }

    /**
     * Callback of the edit dialog that forwards the edited title and description, with the
     * document, to the controller.
     */
    private void submitDocumentEdit(Document document, String title, String description) {
        presenter.sendDocumentDetails(document, title, description);
    }


    /**
     * Opens the edit dialog pre-filled from the controller's current document.
     */
    private void onEditClicked(View v) {
        DialogUtils2.showEditDocumentDialog(this, presenter.getDocument(), this::submitDocumentEdit);
    }

    /**
     * Anchors the options popup on the tapped button.
     */
    private void onMoreClicked(View v) {
        showDocumentMenu(presenter.getDocument(), v);
    }

    private void onDownloadClicked(View v) {
        presenter.refreshDocument();
    }

    private void onDeleteClicked(View v) {
        presenter.showMenu();
    }

    /**
     * Positive action of the hideDetails dialog.
     */
    private void onRemoveConfirmed(DialogInterface dialog, int which) {
        presenter.showLoading();
    }

    /**
     * Only action of the clearSignature dialog.
     */
    private void onUnlinkConfirmed(DialogInterface dialog, int which) {
        presenter.onRetry();
    }

    /**
     * Positive action of the showDetails dialog.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        presenter.clearDocument();
    }

    /**
     * Receives the index captured by showPageStatus. The dialog and the button id are ignored.
     */
    private void onOptionSelected(int which, DialogInterface dialog, int id) {
        presenter.setPageIndex(which);
    }

    /**
     * Builds an OptionsPopup anchored at the view from a decoded label and the document's name and
     * id. No reference to it is kept.
     */
    private void showDocumentMenu(Document document, View anchor) {
        new OptionsPopup(this, anchor,
                StringDecoder.decode(-420346399003366L),
                document.getName(), null,
                document.getId(), true);
    }

    private void onShareClicked(View v) {
        presenter.finishScreen();
    }

    private void onOpenClicked(View v) {
        presenter.dismissDialog();
    }

    /**
     * One-way: false hides the edit button, and true never shows it again. setButtonsEnabled,
     * setEditable and setChecked do the same for the more, delete and open buttons.
     */
    @Override
    public void setRefreshing(boolean active) {
        if (!active)
            binding.editButton.setVisibility(View.GONE);
    }

    /**
     * Confirmation whose positive button leads to presenter.clearDocument through
     * onDeleteConfirmed.
     */
    @Override
    public void showDetails() {
        DialogUtils2.showConfirmDialog(this,
                StringUtils.translate(StringDecoder.decode(-420844615209702L)),
                StringUtils.translate(StringDecoder.decode(-420874679980774L)),
                StringUtils.translate(StringDecoder.decode(-420930514555622L)),
                StringUtils.translate(StringDecoder.decode(-420960579326694L)),
                this::onDeleteConfirmed);
    }

    /**
     * Confirmation whose positive button leads to presenter.showLoading through onRemoveConfirmed.
     */
    @Override
    public void hideDetails() {
        DialogUtils2.showConfirmDialog(this,
                StringUtils.translate(StringDecoder.decode(-420990644097766L)),
                StringUtils.translate(StringDecoder.decode(-421020708868838L)),
                StringUtils.translate(StringDecoder.decode(-421110903182054L)),
                StringUtils.translate(StringDecoder.decode(-421140967953126L)),
                this::onRemoveConfirmed);
    }

    @Override
    public void setButtonsEnabled(boolean active) {
        if (!active)
            binding.moreButton.setVisibility(View.GONE);
    }

    @Override
    public void setEditable(boolean editable) {
        if (!editable)
            binding.deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void errorService(HappyException e) {
        handleServiceError(e);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Application context, not the activity; dialogs here are given this instead.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Uses the title argument as the dialog message. The lambda captures idx, so confirming hands
     * that index to setPageIndex.
     */
    @Override
    public void showPageStatus(String title, int idx) {
        DialogUtils2.showConfirmDialog(this,
                StringUtils.translate(StringDecoder.decode(-420745830961894L)),
                title,
                StringUtils.translate(StringDecoder.decode(-420784485667558L)),
                StringUtils.translate(StringDecoder.decode(-420814550438630L)),
                (dialog, id) -> onOptionSelected(idx, dialog, id));
    }

    @Override
    public void setChecked(boolean active) {
        if (!active)
            binding.openButton.setVisibility(View.GONE);
    }

    /**
     * Single-button dialog whose action leads to presenter.onRetry through onUnlinkConfirmed.
     */
    @Override
    public void clearSignature() {
        DialogUtils2.showSingleActionDialog(this,
                StringUtils.translate(StringDecoder.decode(-420513902727910L)),
                StringUtils.translate(StringDecoder.decode(-420591212139238L)),
                StringUtils.translate(StringDecoder.decode(-420715766190822L)),
                (dialog, id) -> onUnlinkConfirmed(dialog, id));
    }
}
