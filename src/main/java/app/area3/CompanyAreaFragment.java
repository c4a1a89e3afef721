/*
 * Area settings screen. onCreateView builds the view binding and a GroupDetailPresenter from the
 * fragment arguments, and the GroupView setters show or hide rows and wire their click and toggle
 * listeners back to presenter calls. Image changes run in three steps that share the requestType
 * field: a click sets it and opens the attach picker, cropImage picks the crop sizes from it, and
 * onCropResult picks the upload name from it before calling presenter.uploadImage. Edits made
 * through dialogs (name, description, leaving, turning the chat off) reach the presenter only
 * after the user enters or confirms them.
 */
package app.area3;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.FragmentSettingsGroupBinding;
import app.dialog.DialogUtils2;
import images.ImageLoader;
import strings.StringDecoder;
import app.upload.TempFileStore;
import app.util.DeviceInfo;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.multimedia.MultimediaActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import feed.CategoryListener;

import popup.PopupDialogView;
import popup.PopupItem;

import ui.attach.AttachmentAdapter;
import ui.option.OptionType;

import java.util.ArrayList;
import java.util.Arrays;

public class CompanyAreaFragment extends BaseFragment implements GroupView {

    /**
     * The area goes into the arguments, which GroupDetailPresenter receives in onCreateView; the
     * CategoryListener is kept only in a field, so it is not among the saved arguments.
     */
    public static CompanyAreaFragment newInstance(CompanyArea companyArea, CategoryListener listener) {
        CompanyAreaFragment fragment = new CompanyAreaFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-240812471063270L), companyArea);
        fragment.setArguments(args);
        fragment.setCompanyArea(listener);
        return fragment;
    }

    private GroupPresenter presenter;
    /**
     * Set by newInstance and read back through getCategoryListener.
     */
    private CategoryListener companyArea;
    private FragmentSettingsGroupBinding binding;
    /**
     * Records which image button started the current pick: 1451 for changeImage, 1450 for
     * addImageGroup. cropImage and onCropResult both read it, so it must keep its value from the
     * click until the crop result.
     */
    private int requestType;
    /**
     * False until the spinner's first onItemSelected call, which is then skipped.
     */
    private boolean spinnerReady = false;

    /**
     * Order matters: the binding must exist before setupLayout and setClickListeners touch its
     * views, and the presenter must exist before setClickListeners asks canEdit.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        binding = FragmentSettingsGroupBinding.inflate(inflater, container, false);
        presenter = new GroupDetailPresenter(this, getArguments());
        setupLayout();
        setClickListeners();
        return binding.getRootView();
    }

    private void setupLayout() {
        // Header height is derived from the screen width through scaleByFactor, so it grows with
        // the screen width.
        int headerHeight = (int) AppUtils.scaleByFactor(DeviceInfo.getScreenWidth(getContext()));
        ViewGroup.LayoutParams layoutParams = binding.layoutHeader.getLayoutParams();
        layoutParams.height = headerHeight;
        binding.layoutHeader.setLayoutParams(layoutParams);
        // The header image gets the same height as its container.
        binding.groupHeader.getLayoutParams().height = headerHeight;
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(binding.imageGroup.getLayoutParams());
        // The icon sits 12 dp from the left, with its top 50 dp above the header's bottom edge, so
        // it overlaps the header; e.g. with headerHeight 600 and dpToPx(50) returning 150, the top
        // margin is 450.
        marginLayoutParams.setMargins(DeviceInfo.dpToPx(12), headerHeight - DeviceInfo.dpToPx(50), 0, 0);
        // The margins are moved into RelativeLayout params that also copy width and height from
        // the icon's current params.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        binding.imageGroup.setLayoutParams(imageLayoutParams);
    }

    private void setClickListeners() {
        binding.layoutNotifications.setOnClickListener(this::openNotificationSettings);
        // The content-home row is shown and clickable only when the presenter allows editing.
        if (presenter.canEdit()) {
            binding.layoutContentHome.setVisibility(View.VISIBLE);
            binding.layoutContentHome.setOnClickListener(this::openContentHome);
        } else {
            binding.layoutContentHome.setVisibility(View.GONE);
        }

        binding.layoutMultimedia.setOnClickListener(this::openMultimedia);
        binding.layoutDocuments.setOnClickListener(this::openMultimediaWithTab);
    }

    private void openNotificationSettings(View v) {
        Intent intent = new Intent(getActivity(), SettingsNotificationsActivity.class);
        // Passes the id of presenter.getArea(), so the presenter must hold an area by the time
        // this row is tapped.
        intent.putExtra(StringDecoder.decode(-241890507854566L), presenter.getArea().getId());
        startActivity(intent);
    }

    private void openContentHome(View v) {
        Intent intent = new Intent(getActivity(), ContentHomeActivity.class);
        startActivity(intent);
    }

    private void openMultimedia(View v) {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        intent.putExtra(StringDecoder.decode(-241869033018086L), presenter.getArea());
        startActivity(intent);
    }

    /**
     * Same as openMultimedia but also passes the integer 2 under a second extra; the documents row
     * uses this variant.
     */
    private void openMultimediaWithTab(View v) {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        intent.putExtra(StringDecoder.decode(-241826083345126L), presenter.getArea());
        intent.putExtra(StringDecoder.decode(-241847558181606L), 2);
        startActivity(intent);
    }

    @Override
    public void setGroupName(String name, boolean editable) {
        binding.nameGroup.setText(name);
        // The row gets an edit listener only when editable, and the pencil icon follows the same
        // flag.
        if (editable) {
            binding.pencilName.setVisibility(View.VISIBLE);
            binding.layoutName.setOnClickListener(this::onEditName);
        } else {
            binding.pencilName.setVisibility(View.GONE);
        }
    }

    /**
     * Opens an input dialog prefilled with the name shown now; the entered text goes to
     * onNameSaved, which ignores the dialog's type argument and passes only the name to
     * presenter.updateName.
     */
    private void onEditName(View v) {
        DialogUtils2.showInputDialog((BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-241740183999206L)),
                StringDecoder.decode(-241817493410534L),
                binding.nameGroup.getText().toString(),
                1,
                this::onNameSaved);
    }

    private void onNameSaved(String name, String type) {
        presenter.updateName(name);
    }

    @Override
    public void setDescription(String description, boolean editable) {
        // A null or empty description hides the whole description row instead of showing blank
        // text.
        if (TextUtils.isEmpty(description)) {
            binding.layoutDescription.setVisibility(View.GONE);
        } else {
            binding.descriptionGroup.setText(description);
            if (editable) {
                binding.pencilDescription.setVisibility(View.VISIBLE);
                binding.layoutDescription.setOnClickListener(this::onEditDescription);
            } else {
                binding.pencilDescription.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setChatEnabled(boolean visible) {
        if (visible) {
            binding.layoutRestriction.setVisibility(View.VISIBLE);
        } else {
            binding.layoutRestriction.setVisibility(View.GONE);
        }
    }

    @Override
    public void setIcon(String avatar) {
        // The icon URL is built from the avatar value plus a fixed decoded string, and a tap opens
        // the avatar value full screen.
        ImageLoader imageLoader = (ImageLoader) new ImageLoader(getActivity()).with(binding.imageGroup);
        String url = ImageUrlBuilder.build(avatar, StringDecoder.decode(-240876895572710L));
        imageLoader.load(url);
        binding.imageGroup.setOnClickListener(v -> onAvatarClick(avatar, v));
    }

    private void onEditDescription(View v) {
        // Same flow as onEditName, prefilled with the current description and ending in
        // presenter.updateDescription.
        DialogUtils2.showInputDialog((BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-241624219882214L)),
                StringDecoder.decode(-241731594064614L),
                binding.descriptionGroup.getText().toString(),
                1,
                this::onDescriptionSaved);
    }

    private void onDescriptionSaved(String description, String type) {
        presenter.updateDescription(description);
    }

    /**
     * Shows the message in the progress dialog rather than as a toast; finishLoading dismisses
     * that dialog.
     */
    @Override
    public void showToast(String message) {
        showProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    /**
     * The host must be a BaseActivity, since it handles the error; when the fragment is detached
     * the error is dropped.
     */
    @Override
    public void errorService(HappyException exception) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    /**
     * Finishes the host with RESULT_OK, except when the host is MainLeftActivity, which stays
     * open; does nothing when detached.
     */
    private void closeScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            if (!(activity instanceof MainLeftActivity)) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    @Override
    public void setInteractive(boolean visible) {
        if (visible) {
            binding.layoutMultimedia.setVisibility(View.VISIBLE);
            binding.layoutDocuments.setVisibility(View.VISIBLE);
        } else {
            binding.layoutMultimedia.setVisibility(View.GONE);
            binding.layoutDocuments.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProfileButton(boolean visible, String areaId, String areaType) {
        if (visible) {
            binding.layoutBlockUser.setVisibility(View.VISIBLE);
        } else {
            binding.layoutBlockUser.setVisibility(View.GONE);
        }
        // The listener is set even when the row is hidden; it forwards the tapped view, area id
        // and area type to presenter.showPostOptions.
        binding.layoutBlockUser.setOnClickListener(v -> onInfoClick(areaId, areaType, v));
    }

    private void onInfoClick(String areaId, String areaType, View v) {
        presenter.showPostOptions(v, areaId, areaType);
    }

    /**
     * position applies only when checked, where it selects the restriction spinner entry. The
     * switch state and tint are set before the listener is attached, so on the first call that
     * programmatic change does not reach onToggleChanged.
     */
    @Override
    public void setChatState(boolean visible, boolean checked, int position, boolean enabled) {
        if (visible) {
            binding.layoutChat.setVisibility(View.VISIBLE);
            if (checked) {
                binding.showChat.setChecked(true);
                AppUtils.tintSwitch(binding.showChat, AppUtils.primaryColor);
                binding.restrictionSpinner.setSelection(position);
            } else {
                binding.showChat.setChecked(false);
                AppUtils.tintSwitch(binding.showChat, Color.GRAY);
            }
            binding.showChat.setOnCheckedChangeListener(this::onToggleChanged);
        } else {
            binding.layoutChat.setVisibility(View.GONE);
        }
    }

    /**
     * Turning on takes effect at once. Turning off is immediate for personal areas but needs
     * confirmation otherwise; until the user confirms, the restriction row stays visible and the
     * presenter is not told.
     */
    private void onToggleChanged(CompoundButton cb, boolean isChecked) {
        if (isChecked) {
            AppUtils.tintSwitch(binding.showChat, AppUtils.primaryColor);
            binding.layoutRestriction.setVisibility(View.VISIBLE);
            presenter.setNotificationsEnabled(isChecked);
        } else {
            if (!presenter.isPersonal()) {
                confirmDisable(isChecked);
            } else {
                setSectionDisabled(isChecked);
            }
        }
    }

    /**
     * The message has a placeholder filled with the presenter's name; confirming runs
     * setSectionDisabled, cancelling runs onCancelClick.
     */
    private void confirmDisable(boolean checked) {
        DialogUtils2.showConfirmCancelDialog((BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-241293507400422L)),
                AppUtils.replacePlaceholder(StringUtils.localize(StringDecoder.decode(-241353636942566L)),
                        String.valueOf(presenter.getName())),
                StringUtils.localize(StringDecoder.decode(-241435241321190L)),
                StringUtils.localize(StringDecoder.decode(-241473896026854L)),
                (dialogInterface, i) -> onConfirmDisable(checked, dialogInterface, i),
                this::onCancelClick,
                false);
    }

    private void onCancelClick(DialogInterface dialogInterface, int i) {
        // Puts the switch back on with its primary tint, undoing the user's off choice; the
        // presenter was never told about that change.
        binding.showChat.setCheckedSilently(true, false);
        AppUtils.tintSwitch(binding.showChat, AppUtils.primaryColor);
    }

    private void onConfirmDisable(boolean checked, DialogInterface dialogInterface, int i) {
        setSectionDisabled(checked);
    }

    /**
     * Shared final step of both off paths; isChecked is always false here, because both callers
     * pass the switch's off state.
     */
    private void setSectionDisabled(boolean isChecked) {
        AppUtils.tintSwitch(binding.showChat, Color.GRAY);
        presenter.showCategories();
        binding.layoutRestriction.setVisibility(View.GONE);
        presenter.setNotificationsEnabled(isChecked);
    }

    /**
     * Same pattern as setChatState for the visibilitySelector switch: state and tint first,
     * listener afterwards.
     */
    @Override
    public void setCreateOptions(boolean visible, boolean checked) {
        if (visible) {
            binding.visibilitySelector.setVisibility(View.VISIBLE);
            binding.visibilitySelector.setChecked(checked);
            if (checked) {
                AppUtils.tintSwitch(binding.visibilitySelector, AppUtils.primaryColor);
            } else {
                AppUtils.tintSwitch(binding.visibilitySelector, Color.GRAY);
            }
            binding.visibilitySelector.setOnCheckedChangeListener(this::onNotificationsToggled);
        } else {
            binding.visibilitySelector.setVisibility(View.GONE);
        }
    }

    /**
     * Every change, on or off, goes straight to presenter.setRestricted without confirmation.
     */
    private void onNotificationsToggled(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            AppUtils.tintSwitch(binding.visibilitySelector, AppUtils.primaryColor);
        } else {
            AppUtils.tintSwitch(binding.visibilitySelector, Color.GRAY);
        }
        presenter.setRestricted(isChecked);
    }

    /**
     * Only whether subtitle is empty matters: it decides visibilityTitle's visibility, and the
     * view's text is left as it is.
     */
    @Override
    public void setSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            binding.visibilityTitle.setVisibility(View.GONE);
        } else {
            binding.visibilityTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAdminVisible(boolean visible) {
        if (visible) {
            // The addImageGroup button starts the image pick with requestType 1450.
            binding.addImageGroup.setVisibility(View.VISIBLE);
            binding.addImageGroup.setOnClickListener(this::onBannerClick);
        } else {
            binding.addImageGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the header from the image value plus a fixed decoded string; a tap opens the raw image
     * value full screen, not the built URL.
     */
    @Override
    public void setHeaderImage(String image) {
        ImageLoader imageLoader = (ImageLoader) new ImageLoader(getActivity()).with(binding.groupHeader);
        String url = ImageUrlBuilder.build(image, StringDecoder.decode(-240838240867046L));
        imageLoader.load(url);
        binding.groupHeader.setOnClickListener(v -> onImageClick(image, v));
    }

    private void onImageClick(String image, View v) {
        openFullScreenImage(image);
    }

    private void onAvatarClick(String image, View v) {
        openFullScreenImage(image);
    }

    private void onBannerClick(View v) {
        // 1450 later makes cropImage pass 480 and 163 to the cropper and makes onCropResult pick
        // the second upload name.
        requestType = 1450;
        pickImage();
    }

    @Override
    public void setEditVisible(boolean visible) {
        if (visible) {
            binding.changeImage.setVisibility(View.VISIBLE);
            binding.changeImage.setOnClickListener(this::onLogoClick);
        } else {
            binding.changeImage.setVisibility(View.GONE);
        }
    }

    private void onLogoClick(View v) {
        // 1451 later makes cropImage pass 1 and 1 and makes onCropResult pick the first upload
        // name.
        requestType = 1451;
        pickImage();
    }

    @Override
    public void setCategories(ArrayList<AreaItem> areaItems) {
        ArrayAdapter<AreaItem> dataAdapter = new AreaSpinnerAdapter(getContext(), R.layout.spinner_item, areaItems);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        binding.restrictionSpinner.setAdapter(dataAdapter);
        binding.spinnerArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.spinnerArrow.setOnClickListener(this::onSpinnerClick);
        binding.restrictionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // the first callback comes from the initial selection, not from the user
                if (spinnerReady) {
                    // Reads the id from the selected AreaItem rather than the callback's id, which
                    // AreaSpinnerAdapter sets to the position; e.g. picking the second item with
                    // id 42 gives pos 1 and id 1, but 42 is sent.
                    int id_category = ((AreaItem) binding.restrictionSpinner.getSelectedItem()).getId();
                    presenter.updateSortOrder(id_category);
                }
                spinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void onSpinnerClick(View v) {
        // Lets a tap on the arrow icon open the drop-down as a tap on the spinner would.
        binding.restrictionSpinner.performClick();
    }

    /**
     * Shows the share button and routes its taps to presenter.showShareMenu.
     */
    @Override
    public void refresh() {
        binding.shareGroup.setVisibility(View.VISIBLE);
        binding.shareGroup.setOnClickListener(this::onOptionsClick);
    }

    @Override
    public void setLeaveText(String detail) {
        // A null or empty detail hides the label; otherwise the label is shown with that text.
        if (TextUtils.isEmpty(detail)) {
            binding.labelPrivateGroup.setVisibility(View.GONE);
        } else {
            binding.labelPrivateGroup.setVisibility(View.VISIBLE);
            binding.labelPrivateGroup.setText(detail);
        }
    }

    /**
     * Items appear in the order unblock, silence, block, report, each flag adding its option;
     * report is always added and has no callback. All items share one Bundle with the area type
     * and id, and each of the three callbacks ignores it and closes the screen.
     */
    @Override
    public void showPostOptionsMenu(View v, String areaId, String areaType, boolean unblock, boolean silence, boolean block) {
        ArrayList<PopupItem> options = new ArrayList<>();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-241040104329958L), areaType);
        args.putString(StringDecoder.decode(-241108823806694L), areaId);
        if (unblock) {
            options.add(new PopupItem(OptionType.OPTION_UNBLOCK, args, this::onUnblockOption));
        }
        if (silence) {
            options.add(new PopupItem(OptionType.OPTION_SILENCE, args, this::onSilenceOption));
        }
        if (block) {
            options.add(new PopupItem(OptionType.OPTION_BLOCK, args, this::onBlockOption));
        }
        options.add(new PopupItem(OptionType.OPTION_REPORT, args, null));
        // The popup is anchored to the tapped view.
        PopupDialogView popupDialogView = new PopupDialogView(getActivity(), v);
        popupDialogView.showList(options);
    }

    private void onOptionsClick(View v) {
        presenter.showShareMenu(v);
    }

    private void onUnblockOption(Bundle args) {
        closeScreen();
    }

    private void onSilenceOption(Bundle args) {
        closeScreen();
    }

    private void onBlockOption(Bundle args) {
        closeScreen();
    }

    /**
     * The title is a fixed decoded string used as it is, while the other two texts are localized;
     * the dialog's action calls onAreaSelected with the area.
     */
    @Override
    public void showAreaDetails(CompanyArea area) {
        DialogUtils2.showActionDialog((BaseActivity) getActivity(),
                StringDecoder.decode(-240911255311078L),
                StringUtils.localize(StringDecoder.decode(-240915550278374L)),
                StringUtils.localize(StringDecoder.decode(-241010039558886L)),
                (dialogInterface, i) -> onAreaSelected(area, dialogInterface, i));
    }

    /**
     * Returns the area to the host under a fixed key with result code 130 and finishes the host;
     * when detached nothing happens.
     */
    private void onAreaSelected(CompanyArea area, DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(-241503960797926L), area);
        if (getActivity() != null) {
            getActivity().setResult(130, intent);
            getActivity().finish();
        }
    }

    private void setCompanyArea(CategoryListener companyArea) {
        this.companyArea = companyArea;
    }

    @Override
    public CategoryListener getCategoryListener() {
        return companyArea;
    }

    /**
     * buttonName fills the label text and buttonType the button caption; a tap asks for
     * confirmation before leaving.
     */
    @Override
    public void setJoinText(boolean visible, String buttonName, String buttonType) {
        if (visible) {
            binding.layoutOut.setVisibility(View.VISIBLE);
            binding.textOut.setText(buttonName);
            binding.buttonLeave.setText(buttonType);
            binding.buttonLeave.setColorButton(AppUtils.primaryColor);
            binding.buttonLeave.setButtonClickListener(this::onRemoveClick);
        } else {
            binding.layoutOut.setVisibility(View.GONE);
        }
    }

    /**
     * The confirm dialog shows presenter.getTitle() as its message; only a positive answer reaches
     * onRemoveConfirm and so presenter.leaveGroup.
     */
    private void onRemoveClick(View v) {
        String title = presenter.getTitle();
        DialogUtils2.showConfirmDialog((BaseActivity) getActivity(),
                StringUtils.localize(StringDecoder.decode(-241529730601702L)),
                title,
                StringUtils.localize(StringDecoder.decode(-241564090340070L)),
                StringUtils.localize(StringDecoder.decode(-241594155111142L)),
                this::onRemoveConfirm);
    }

    private void onRemoveConfirm(DialogInterface dialog, int which) {
        presenter.leaveGroup();
    }

    /**
     * Wraps the single image in a one-item list with a file name taken from it; groupHeader is
     * passed as the source view even when the icon was tapped.
     */
    private void openFullScreenImage(String image) {
        ArrayList<MultimediaFile> mediaFiles = new ArrayList<>();
        mediaFiles.add(new MultimediaFile(image, AppUtils.extractFileName(image), true));
        FullScreenImageGalleryActivity.openWithFiles(getActivity(), mediaFiles, binding.groupHeader, false, 0, 0);
    }

    /**
     * Opens the attach picker with the option codes 101, 103 and 107 and fixed builder arguments.
     * Picked images go to cropImage, which depends on requestType, so the click handler must set
     * requestType before calling this.
     */
    private void pickImage() {
        ArrayList<Integer> options = new ArrayList<>(Arrays.asList(101, 103, 107));
        new AttachPicker.PickerBuilder(
                getActivity(),
                options,
                3,
                1,
                1,
                1,
                true,
                false)
                .withPresenter(new AttachmentAdapter() {

                    @Override
                    public void onTextPicked(String text) {
                        // Guarded by isAdded, so a fragment that is no longer added shows no
                        // dialog.
                        if (isAdded()) {
                            DialogUtils2.showInfoDialog((BaseActivity) getActivity(), StringUtils.localize(StringDecoder.decode(-240782406292198L)), text);
                        }
                    }

                    @Override
                    public void onContactPicked(Uri uri) {
                        cropImage(uri);
                    }

                    @Override
                    public void onFilesPicked(ArrayList<Uri> imagePath) {
                        // Only the first Uri is cropped; the list must hold at least one entry, or
                        // get(0) throws.
                        cropImage(imagePath.get(0));
                    }

                })
                .start();
    }

    /**
     * Picks the cropper sizes from requestType: 1451 passes 1 and 1, 1450 passes 480 and 163, and
     * any other value starts no crop. Both crops report to onCropResult.
     */
    private void cropImage(Uri contentUri) {
        if (requestType == 1451) {
            CropperActivity.startFromFragment(this, contentUri, 1, 1, false, this::onCropResult);
        }
        if (requestType == 1450) {
            CropperActivity.startFromFragment(this, contentUri, 480, 163, false, this::onCropResult);
        }
    }

    /**
     * Only result code 144 with non-null data is handled; any other result is ignored. The cropped
     * path from the extras becomes a file Uri through TempFileStore, and the upload name is the
     * first fixed string for 1451 and the second for any other requestType.
     */
    private void onCropResult(ActivityResult result) {
        if (result.getResultCode() == 144) {
            Intent intent = result.getData();
            if (intent != null) {
                String path = intent.getStringExtra(StringDecoder.decode(-241168953348838L));
                Uri uri = Uri.fromFile(new TempFileStore(getActivity()).createFile(path));
                String name;
                if (requestType == 1451) {
                    name = StringDecoder.decode(-241220492956390L);
                } else {
                    name = StringDecoder.decode(-241259147662054L);
                }
                presenter.uploadImage(uri, name);
            }
        }
    }
}
