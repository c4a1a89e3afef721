/*
 * Lets the user enter a title and pick a file, and hands the sending work to an
 * AttachmentPresenter that onCreate builds from this activity and the launching Intent. The
 * activity implements AttachmentView, so the presenter can read the title field and the chosen
 * Uri, start a pick through openFilePicker or openCamera, and push back preview, error, toast,
 * loading and close requests. Picking runs from the button through requestStoragePermission to
 * presenter.chooseSource. Both pick paths end in onPickResult, which stores fileUri before asking
 * the presenter to upload it. Back asks for confirmation while the presenter reports something
 * submittable.
 */
package com.valtevel.woworker.ui.wall.documentary_area.add_document;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.List;

import app.base.BaseActivity;

import attachment.upload.AttachmentPresenter;
import attachment.upload.AttachmentView;

import app.binding.AddDocumentBinding;

import app.util.StringUtils;
import app.util.ImageLoader;

import app.dialog.DialogUtils2;

import permission.PermissionCallback;
import app.document.DocumentInfo;
import permission.PermissionHelper;
import strings.StringDecoder;

/**
 * Screen to add a new document by entering a title and selecting a file from the
 * device. User actions are delegated to {@link AttachmentPresenter} through the
 * {@link AttachmentView} contract.
 */
public class AddDocumentActivity extends BaseActivity implements AttachmentView {

    /**
     * Assigned in onCreate and used by every click, dialog and result handler, so none of them may
     * run before onCreate.
     */
    private AttachmentPresenter presenter;
    private AddDocumentBinding binding;
    /**
     * Set only by onPickResult and cleared only by showFileError; the presenter reads it through
     * getFileUri, and null means no file is chosen.
     */
    private Uri fileUri;
    /**
     * On API 33 and above it calls chooseSource straight away. Below that, PermissionHelper shows
     * a translated title, message and denied message for one decoded permission, and chooseSource
     * runs only from onGranted.
     */
    private void requestStoragePermission() {
        // From Android 13 on no storage permission is requested before picking a file
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            presenter.chooseSource();
        } else {
            PermissionHelper.create()
                    .setPermissionListener(new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            presenter.chooseSource();
                        }

                        // Denial changes no state, so the user can tap the pick button again and
                        // repeat the request.
                        @Override
                        public void onDenied(List<String> list) {}
                    }).setTitle(StringUtils.translate(StringDecoder.decode(-418198915355366L)))
                    .setMessage(StringUtils.translate(StringDecoder.decode(-418297699603174L)))
                    .setDeniedMessage(StringUtils.translate(StringDecoder.decode(-418323469406950L)))
                    .setPermissions(StringDecoder.decode(-418362124112614L))
                    .check();
        }
    }

    /**
     * Positive action of the discard dialog. It drops attachments through the presenter, then
     * calls the super version of onBackPressed, which skips this class's canSubmit check and so
     * does not open the dialog again.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        presenter.discardAttachments();
        super.onBackPressed();
    }

    /**
     * Shared by the file picker and the camera chooser. A cancelled result, or one with no data
     * Intent, keeps the previous fileUri and starts nothing. fileUri is set before
     * uploadSelectedFile because the presenter reads it back through getFileUri.
     */
    private void onPickResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            fileUri = result.getData().getData();
            presenter.uploadSelectedFile();
        }
    }

    /**
     * Tints the title input, the pick button's start icon, the pick button's text and the send
     * button with the app's primary colour. The icon is replaced only when the drawable resource
     * resolves.
     */
    private void applyTint() {
        AppUtils.applyDefaultTint(binding.titleInput);

        Drawable icon = androidx.core.content.res.ResourcesCompat.getDrawable(
                getContext().getResources(), 2131231466, null);
        if (icon != null) {
            // SRC_ATOP keeps the icon's alpha shape and paints its visible pixels in the primary
            // colour.
            icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.pickFileButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        binding.pickFileButton.setTextColor(AppUtils.primaryColor);
        binding.sendButton.setColorButton(AppUtils.primaryColor);
    }

    /**
     * Returns the screen to its empty state and forgets the Uri, so a later submit cannot reuse a
     * rejected file.
     */
    @Override
    public void showFileError() {
        fileUri = null;
        binding.emptyFileView.setVisibility(View.VISIBLE);
        binding.filePreviewImage.setVisibility(View.GONE);
        binding.fileNameText.setVisibility(View.GONE);
    }

    @Override
    public Uri getFileUri() {
        return fileUri;
    }

    /**
     * Sets RESULT_OK with an empty Intent before finishing. The back paths set no result, so the
     * caller then sees the default cancelled code.
     */
    @Override
    public void closeScreen() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Sets a translated title, a back arrow tinted like the other icons, and home-as-up on the
     * support action bar. Nothing happens if no action bar is available.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(StringUtils.translate(StringDecoder.decode(-417997051892454L)));
            Drawable backIcon = androidx.core.content.res.ResourcesCompat.getDrawable(
                    getResources(), 2131231101, null);
            if (backIcon != null) {
                backIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(backIcon);
            }
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Switches from the empty placeholder to the preview. The first argument is handed to
     * ImageLoader as the image source. The name shown comes from DocumentInfo resolved from
     * fileUri, or from the filename argument when that lookup is null or gives an empty name; for
     * example, a resolved name of "" shows the filename.
     */
    @Override
    public void showFile(String mimeType, String filename) {
        binding.emptyFileView.setVisibility(View.GONE);
        binding.filePreviewImage.setVisibility(View.VISIBLE);
        binding.fileNameText.setVisibility(View.VISIBLE);
        ImageLoader.with(getApplicationContext())
                .load(mimeType)
                .into(binding.filePreviewImage);
        DocumentInfo documentInfo = DocumentInfo.fromUri(this, fileUri);
        String displayName = (documentInfo != null && !TextUtils.isEmpty(documentInfo.getName()))
                ? documentInfo.getName() : filename;
        binding.fileNameText.setText(displayName);
    }

    @Override
    public void showToast(String message) {
        setToastMessage(message);
        displayToast();
    }

    /**
     * Returns the application context, not the activity. Dialogs and launches must use getActivity
     * instead.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Builds an Intent from a decoded type, action and category and launches it through
     * BaseActivity's activityLauncher. The result is routed to onPickResult.
     */
    @Override
    public void openFilePicker() {
        Intent intent = new Intent();
        intent.setType(StringDecoder.decode(-418542512739046L));
        intent.setAction(StringDecoder.decode(-418559692608230L));
        intent.addCategory(StringDecoder.decode(-418714311430886L));
        activityLauncher.launch(intent, result -> onPickResult(result));
    }

    /**
     * Finishes at once when the presenter reports nothing to submit. Otherwise it asks before
     * leaving.
     */
    @Override
    public void onBackPressed() {
        if (presenter.canSubmit()) {
            showDiscardDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Built right after the binding is inflated and before any listener that reaches the
        // presenter is attached.
        presenter = new AttachmentPresenter(this, getIntent());

        // The hint joins three decoded pieces, and only the middle one passes through translation.
        binding.titleInput.setHint(StringDecoder.decode(-417915447513830L)
                .concat(StringUtils.translate(StringDecoder.decode(-417924037448422L))
                        .concat(StringDecoder.decode(-417966987121382L))));

        binding.pickFileButton.setOnClickListener(this::onPickClicked);

        binding.sendButton.setText(StringUtils.translate(StringDecoder.decode(-417975577055974L)));
        binding.sendButton.setOnButtonClickListener(this::onSendClicked);

        // Both steps reach into binding views, so they must follow inflation.
        applyTint();
        setupToolbar();
    }

    @Override
    public EditText getTitleInput() {
        return binding.titleInput;
    }

    /**
     * Creates an Intent with a decoded action and the external images content Uri, then sets a
     * decoded type. It is wrapped in a chooser with a translated title, and the result goes to
     * onPickResult exactly like the file picker's.
     */
    @Override
    public void openCamera() {
        Intent cameraIntent = new Intent(StringDecoder.decode(-418856045351654L), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        cameraIntent.setType(StringDecoder.decode(-418972009468646L));
        Intent chooser = Intent.createChooser(cameraIntent, StringUtils.translate(StringDecoder.decode(-419006369207014L)));
        activityLauncher.launch(chooser, result -> onPickResult(result));
    }

    /**
     * Confirmation with four translated strings. Only the positive choice has an action here,
     * onDiscardConfirmed.
     */
    private void showDiscardDialog() {
        DialogUtils2.showConfirmDialog(this,
                StringUtils.translate(StringDecoder.decode(-418052886467302L)),
                StringUtils.translate(StringDecoder.decode(-418074361303782L)),
                StringUtils.translate(StringDecoder.decode(-418147375747814L)),
                StringUtils.translate(StringDecoder.decode(-418168850584294L)),
                this::onDiscardConfirmed);
    }

    private void onPickClicked(View v) {
        requestStoragePermission();
    }

    private void onSendClicked(View v) {
        presenter.submit();
    }

    /**
     * Service failures go to BaseActivity's shared handler.
     */
    @Override
    public void errorService(HappyException e) {
        handleServiceError(e);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    /**
     * Gives the presenter the real Activity for work that needs one rather than the application
     * context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
