/*
 * Runs the detail step of creating a group, as the GroupScreen driven by a GroupPresenter.
 * onCreate assigns the view binding, passes the intent extras to restoreState and then calls
 * showContent; from then on the presenter fills the screen through callbacks such as showFields,
 * showCoworkers, hideProgress and setPersonalGroupOption. A picture flows from the add-image
 * button through AttachPicker and CropperActivity into onCropResult and on to
 * presenter.uploadPhoto, and the stored image comes back through showImageName. Save calls
 * presenter.submit, and showArea returns the chosen CompanyArea to the caller under result code
 * 1702; back and menu items return 1701.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.group.create.GroupPresenter;
import app.group.create.GroupPresenterView;
import app.group.create.GroupScreen;

import app.base.BaseActivity;
import app.binding.CreateGroupDetailBinding;
import app.dialog.DialogUtils2;
import app.util.ImageLoader;
import app.util.StringUtils;

import strings.StringDecoder;

import selection.CoworkerSelectionListener;

import ui.attach.AttachmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class CreateGroupDetailActivity
        extends BaseActivity
        implements GroupScreen, CoworkerSelectionListener {
    private CreateGroupDetailBinding binding;
    private GroupPresenterView presenter;

    /**
     * Shared by the add-image button and the group image, so either one opens the attachment
     * picker.
     */
    private final View.OnClickListener clickListener = view -> {
        onPickClick(view);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CreateGroupDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The binding is assigned before the presenter exists, so any GroupScreen callback made
        // from here on finds the views in place.
        this.presenter = new GroupPresenter(this);
        if (getIntent() != null) {
            // Only the intent extras reach restoreState; savedInstanceState is not passed on.
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.showContent();

        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is a decoded key run through the app's translation lookup.
            actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-244690826531558L)));

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (upArrow != null) {
                // SRC_ATOP recolours the arrow's visible pixels with the app colour while keeping
                // its transparent areas.
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void openAttachPicker() {
        // These three pick types are handed to the picker as they stand.
        ArrayList<Integer> pickDataTypes = new ArrayList<>(Arrays.asList(
                101,
                103,
                107));

        // The builder arguments are passed through unchanged, and the anonymous adapter routes
        // each kind of pick result.
        new AttachPicker
                .PickerBuilder(this, pickDataTypes, 3, 1, 1, 1, true, false)
                .withPresenter(new AttachmentAdapter() {
                    @Override
                    public void onContactPicked(Uri uri) {
                        // A picked contact URI is sent to the cropper in the same way as a picked
                        // file.
                        cropImage(uri);
                    }

                    @Override
                    public void onTextPicked(String text) {
                        // Picked text is not used for the group; it is only shown back in a
                        // message dialog.
                        DialogUtils2.showMessageDialog(CreateGroupDetailActivity.this, StringUtils.translate(StringDecoder.decode(-244441718428390L)), text);
                    }

                    @Override
                    public void onFilesPicked(ArrayList<Uri> arrayList) {
                        // Only the first Uri is cropped; any further picked files are ignored.
                        cropImage(arrayList.get(0));
                    }
                })
                .start();
    }


    @Override
    public void showDialog(String title, String text) {
        DialogUtils2.showMessageDialog(this, title, text);
    }

    @Override
    public void showErrorDialog() {
        DialogUtils2.showMessageDialog(this, StringUtils.translate(StringDecoder.decode(-244944229602022L)), StringUtils.translate(StringDecoder.decode(-244969999405798L)));
    }

    @Override
    public void showProgress() {
        // Only re-tints the name and description inputs; the progress dialog itself is driven by
        // showToast and finishLoading.
        AppUtils.applyDefaultTint(binding.nameInput);
        AppUtils.applyDefaultTint(binding.descriptionInput);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    /**
     * The selection callbacks are left empty; of the selection events, only removal is forwarded,
     * through onCoworkerRemoved.
     */
    @Override
    public void onSelectionStarted() {

    }

    @Override
    public void onCoworkerAdded(Coworker coworker) {

    }

    @Override
    public void onSelectionCancelled() {

    }

    @Override
    public void onSelectionFinished() {

    }

    @Override
    public void showCoworkers(ArrayList<Coworker> coworkerArray) {
        // Registering this activity as the change listener is what lets a removal in the coworker
        // view reach onCoworkerRemoved.
        binding.coworkersView.setChangeStatus(this);
        binding.coworkersView.setCoworkers(coworkerArray, 1);
    }

    @Override
    public void showToast(String message) {
        // The message goes into the progress dialog rather than a toast, and it stays up until
        // finishLoading dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        binding.saveButton.setColorButton(AppUtils.primaryColor);
        // Each call sets the colour, label and click handler again, and the click handler forwards
        // to presenter.submit.
        binding.saveButton.setOnButtonClickListener(this::onSaveClick);
        binding.saveButton.setText(StringUtils.translate(StringDecoder.decode(-244862625223398L)));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCoworkerRemoved(Coworker coworker) {
        presenter.removeCoworker(coworker);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void setPersonalGroupOption(boolean show, String message) {
        // The switch is reset to gray on every call, whichever branch follows.
        AppUtils.tintSwitch(binding.privateSwitch, Color.GRAY);
        if (show) {
            binding.privateSwitch.setVisibility(View.VISIBLE);
            binding.privateInfoText.setVisibility(View.GONE);
            binding.privateSwitch.setOnCheckedChangeListener((button, checked)->{
                onToggleChanged(button, checked);
            });
        } else {
            binding.privateSwitch.setVisibility(View.GONE);
            binding.privateInfoText.setVisibility(View.VISIBLE);
            binding.privateInfoText.setText(message);
            // Removing the listener means later changes to the hidden switch no longer run
            // onToggleChanged.
            binding.privateSwitch.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Checking the switch while the presenter has guests shows a dialog and unchecks it again;
     * that setChecked(false) re-enters this method with checked false, which tints the switch
     * gray. Without guests a check tints it with the primary colour.
     */
    private void onToggleChanged(CompoundButton button, boolean checked) {
        if (checked) {
            if (presenter.hasGuests()) {
                DialogUtils2.showMessageDialog(this,
                        StringUtils.translate(StringDecoder.decode(-245124618228454L)),
                        StringUtils.translate(StringDecoder.decode(-245158977966822L)));
                binding.privateSwitch.setChecked(false);
            } else {
                AppUtils.tintSwitch(binding.privateSwitch, AppUtils.primaryColor);
            }
        } else {
            AppUtils.tintSwitch(binding.privateSwitch, Color.GRAY);
        }
    }

    @Override
    public void showFields() {
        binding.addImageButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        // Until an image arrives, the add button is the only view that opens the picker.
        binding.addImageButton.setOnClickListener(clickListener);
    }

    @Override
    public void showImageName(String name) {

        // The application context is used for loading, and the loaded image is made clickable so
        // tapping it picks a replacement.
        ImageLoader.with(getApplicationContext())
                .load(name)
                .into(binding.groupImage);
        binding.groupImage.setOnClickListener(clickListener);
        binding.groupImage.setVisibility(View.VISIBLE);
        binding.imagePlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void showArea(CompanyArea area) {
        Intent intent = new Intent();

        // The area is stored under a decoded key, and the activity finishes with result code 1702.
        intent.putExtra(StringDecoder.decode(-244918459798246L), area);
        setResult(1702, intent);
        finish();
    }

    @Override
    public boolean isPrivateGroupChecked() {
        return binding.privateSwitch.isChecked();
    }

    @Override
    public String getGroupName() {
        // requireNonNull throws a NullPointerException if the field has no Editable.
        return Objects.requireNonNull(binding.nameInput.getText()).toString();
    }

    @Override
    public String getDescription() {
        return Objects.requireNonNull(binding.descriptionInput.getText()).toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only home, sets result 1701 and finishes.
        setResult(1701);
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back sets result 1701 and also asks the presenter to delete the image it holds.
        setResult(1701);
        super.onBackPressed();
        presenter.deleteImage();
        finish();

    }

    private void onSaveClick(View view) {
        presenter.submit();
    }

    private void onPickClick(View view) {
        openAttachPicker();
    }

    private void cropImage(Uri uri) {
        // The numeric and boolean arguments are passed through as they stand; the cropper's result
        // comes back to onCropResult.
        CropperActivity
                .startForResult(this,
                        uri,
                        1,
                        1,
                        false,
                        this::onCropResult);
    }

    /**
     * Only result code 144 with a non-null Intent reaches the presenter; any other code or missing
     * data leaves the current image as it is. The URI string is read under a decoded key and is
     * null if that extra is absent.
     */
    private void onCropResult(ActivityResult result) {
        if (result.getResultCode() == 144) {
            Intent resultIntent = result.getData();
            if (resultIntent != null) {
                String resultUri = resultIntent.getStringExtra(StringDecoder.decode(-244811085615846L));

                presenter.uploadPhoto(resultUri);
            }
        }
    }

}
