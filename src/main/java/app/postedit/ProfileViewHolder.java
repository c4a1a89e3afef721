/*
 * Binds and drives the profile header row of a RecyclerView. init must run before anything else,
 * since it supplies the context, activity, navigator and feed host and creates a PostEditPresenter
 * held as a ProfileView. Taps on the header go to private handlers that call either that presenter
 * or the ProfileNavigator, while the presenter calls back through the ProfileItemView methods to
 * fill the binding. Content actions build an intent with extras and hand it to the navigator to
 * launch with a transition from the tapped container. The dashboard container holds an
 * ItemListView, a ProfileGridView or both, each created once and updated in place afterwards.
 */
package app.postedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.option.OptionType;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.digital_sign.DigitalSignActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_review.EvaluationsReviewActivity;
import com.valtevel.woworker.ui.profile.expenses.categories_list.CategoriesListActivity;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.reports.list_categories.ListCategoriesActivity;
import com.valtevel.woworker.ui.wall.process.ProcessListActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.views.ViewUtils;

import app.response.UserProfile;
import app.response.UserSession;

import profile.ProfileGridView;

import app.feed.FeedCallbacks;

import app.ui.items2.ItemListView;

import app.base.BaseActivity;

import app.wall2.ProfileActions;

import app.binding.HeaderProfileBinding;

import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.util.StringUtils;

import app.dialog.DialogUtils2;

import app.navigation.NavigationHost;

import app.userinfo.UserInfoAdapter.UserSelectListener;

import ui.attach.AttachmentAdapter;

import popup.PopupDialogView;
import popup.PopupItem;

import popup.OptionsPopup;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements ProfileItemView for the presenter's callbacks, ProfileActions for taps on the header
 * and cards, and UserSelectListener for selections in the team list shown by showTeam.
 */
public class ProfileViewHolder extends RecyclerView.ViewHolder
        implements ProfileItemView, ProfileActions
        , UserSelectListener {

    private final HeaderProfileBinding binding;

    /**
     * Set true by init; while it stays true, each updateAvatar call that shows the badge registers
     * a one-shot layout listener, and only that listener clears it.
     */
    private boolean pendingAnimation;

    /**
     * Created in init; every method that uses it needs init to have run first.
     */
    private ProfileView presenter;

    private ProfileNavigator navigator;

    private Context context;
    private ProfileGridView gridView;
    private Activity activity;
    /**
     * Used only by refreshList.
     */
    private FeedCallbacks host;

    /**
     * Changed only through setAwaitingLayout and read inside the layout listener of updateAvatar,
     * at layout time rather than at registration.
     */
    private boolean awaitingLayout = false;

    /**
     * Created by bindQuarantinedCard on the first bind and updated in place on later binds.
     */
    private ItemListView itemList;

    /**
     * Initialize the binding for the profile page
     *
     * @param binding data binding
     */
    public ProfileViewHolder(HeaderProfileBinding binding) {
        // The root view becomes itemView, which attachTag later tags with this holder.
        super(binding.getRootView());
        this.binding = binding;
    }

    @Override
    public void openFollowers() {
        // Followers and follows only check the session. If the presenter has no employee,
        // getId() throws.
        UserSession userData = presenter.getUserData();
        UserProfile employee = presenter.getEmployee();
        if (userData != null) {
            // The fourth argument is 1 here and 0 in openFollows(); that number is the only
            // thing telling the dialog which of the two lists it is.
            DialogUtils2.showApprovalDialog((BaseActivity) activity
                    , userData
                    , employee.getId(), 1
                    , StringUtils.sanitize(StringDecoder.decode(-265010316808934L))
            );
        }
    }

    @Override
    public void openFollows() {
        UserSession userData = presenter.getUserData();
        UserProfile employee = presenter.getEmployee();
        if (userData != null) {
            DialogUtils2.showApprovalDialog((BaseActivity) activity
                    , userData
                    , employee.getId(), 0
                    , StringUtils.sanitize(StringDecoder.decode(-265053266481894L))
            );
        }
    }

    /**
     * Pick an attachment to upload to the profile
     */
    @Override
    public void pickAttachment() {
        // Whatever the picker returns lands in the adapter below: picked contacts and files both
        // go to presenter.showImage, picked text to a message dialog.
        ArrayList<Integer> pickers =
                new ArrayList<>(Arrays.asList(101,
                        103,
                        107));
        new AttachPicker.PickerBuilder(activity, pickers, 3,
                1, 1, 1, true, false)
                .withPresenter(new AttachmentAdapter() {
                    @Override
                    public void onContactPicked(Uri uri) {
                        presenter.showImage(uri);
                    }

                    @Override
                    public void onTextPicked(String item) {
                        DialogUtils2.showMessageDialog((BaseActivity) activity
                                , StringUtils.sanitize(StringDecoder.decode(-264688194261734L))
                                , item);
                    }

                    @Override
                    public void onFilesPicked(ArrayList<Uri> files) {
                        // Only the first picked file is used; an empty list would make get(0)
                        // throw IndexOutOfBoundsException.
                        presenter.showImage(files.get(0));
                    }
                })
                .start();
    }

    @Override
    public void bindQuarantinedCard(UserProfile employee, UserSession userData) {
       // The existing list is reused only when the container has children and itemList is set;
       // otherwise a new one is added. Both branches act only while the session profile's
       // quarantined value is 0. Example: a first call with quarantined 0 creates and adds the
       // list, and a second call updates it. Had the first call seen quarantined 1, nothing is
       // added and itemList stays null. If the container holds only a grid, a new list is added
       // beside it.
       if (binding.dashboardContainer.getChildCount() != 0 && itemList != null) {
           // getProfile() on the session must not be null here.
           if (userData.getProfile().getQuarantined() == 0) {
               itemList.update(employee, userData);
           }
       } else {
           if (userData.getProfile().getQuarantined() == 0) {
               itemList = new ItemListView(context, employee, userData, this);
               binding.dashboardContainer.addView(itemList);
           }
       }
    }

    @Override
    public void bindDataCard(UserProfile employee, UserSession userData) {
        // Same reuse rule as bindQuarantinedCard but with no quarantine check, so a grid is
        // present after every call; a container holding only an item list gets a grid added next
        // to it.
        if (binding.dashboardContainer.getChildCount() != 0 && gridView != null) {
            gridView.bindProfile(employee, userData);
        } else {
            gridView = new ProfileGridView(context, activity, employee, userData, this);
            binding.dashboardContainer.addView(gridView);
        }
    }

    /* ***************************************************************
     * Init
     * ***************************************************************
     */

    /**
     * Initialize the profile presenter and its context
     *
     * @param context       profile presenter context
     * @param navigator     profile navigator
     * @param refresh       whether data should be refreshed
     * @param activity      current profile activity
     * @param callback      feed callback used to reload the page
     */
    public void init(
            Context context
            , ProfileNavigator navigator
            , boolean refresh
            , Activity activity
            , FeedCallbacks callback) {
        this.context = context;
        this.navigator = navigator;
        this.activity = activity;
        this.host = callback;
        // Makes the next updateAvatar that shows the badge register its layout listener again.
        this.pendingAnimation = true;
        // A new presenter is built on every init, so a rebound holder starts from fresh presenter
        // state; the refresh flag is passed only after construction.
        presenter = new PostEditPresenter(this);
        this.presenter.setRefreshing(refresh);
    }

    /**
     * Store this holder as the tag of its item view
     */
    public void attachTag() {
        // Lets code holding only the item view get this holder back through getTag.
        itemView.setTag(this);
    }

    /**
     * Pass the employee to the presenter
     *
     * @param employee employee object to display
     */
    public void setEmployee(UserProfile employee) {
        // Requires init first, which creates the presenter.
        presenter.setEmployeeData(employee);
    }

    /* ***************************************************************
     * Content card
     * ***************************************************************
     */

    @Override
    public void setContentVisible(boolean show) {
        // GONE also removes the container from layout, unlike INVISIBLE.
        if (show)
            binding.dashboardContainer.setVisibility(View.VISIBLE);
        else
            binding.dashboardContainer.setVisibility(View.GONE);
    }

    /* ***************************************************************
     * Profile and title
     * ***************************************************************
     */

    @Override
    public void setTitle(String employeePosition) {
        binding.area.setText(employeePosition);
    }

    @Override
    public void setBadgeVisible(boolean show) {
        if (show) {
            binding.followsMe.setVisibility(View.VISIBLE);
            // The tint is applied to the badge background's drawable with SRC_ATOP each time it is
            // shown.
            binding.followsMe.getBackground().setColorFilter(AppUtils.primaryColor
                    , PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.followsMe.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTeam(ArrayList<UserInfo> employeeList) {
        // Passing this as the listener brings taps in the team list back through onUserSelected.
        binding.personalInfoBlock.setItems(employeeList
                , R.color.white, this);
        binding.personalInfoBlock.setVisibility(View.VISIBLE);
    }

    /* ********************************************
     * Toolbar interactions
     * ********************************************
     */

    @Override
    public void openSettings(RelativeLayout container) {
        // The four toolbar actions map onto navigator calls. Settings opens the calendar page,
        // profile cards the support page without using the container, hours a presenter-built
        // intent, and personal data the settings page.
        navigator.openCalendarPage(container);
    }

    @Override
    public void openProfileCards(RelativeLayout container) {
        navigator.openSupport();
    }

    @Override
    public void openHours(RelativeLayout container) {
        // The intent comes from presenter.buildIntent and is launched with a transition from the
        // container.
        Intent phoneCallIntent = presenter.buildIntent();
        navigator.launchWithTransition(phoneCallIntent, container);
    }

    @Override
    public void openPersonalData(RelativeLayout container) {
        navigator.openSettingsPage(container);
    }

    /* ********************************************
     * Content interactions
     * ********************************************
     */

    @Override
    public void openAwards(RelativeLayout container) {
        // Needs a non-null employee; its id and a true flag travel as extras under decoded keys.
        UserProfile employee = presenter.getEmployee();
        Intent intent = new Intent(activity, AwardsActivity.class);
        intent.putExtra(StringDecoder.decode(-265869310268134L), employee.getId());
        intent.putExtra(StringDecoder.decode(-265916554908390L), true);
        navigator.launchWithTransition(intent, container);
    }

    @Override
    public void openExternalContent(RelativeLayout container, ExternalContent externalContent) {
        // A popup is offered only for more than one section. Example: three sections give a popup
        // with three items, each opening its own section. One section, none or a null list open
        // the whole externalContent directly.
        if (externalContent.getSections() != null
                && externalContent.getSections() != null
                && externalContent.getSections().size() > 1) {
            final ArrayList<PopupItem> itemsList = new ArrayList<>();
            for (final ExternalContent section : externalContent.getSections()) {
                // Each item's lambda captures its own loop section, so tapping an item opens that
                // section.
                itemsList.add(new PopupItem(new PopupOption(OptionType.OPTION_DEFAULT
                        , section.getName()
                        , StringDecoder.decode(-265980979417830L)
                        , section.getIcon()
                        , getContext().getResources().getColor(R.color.colorBlack))
                        , OptionType.OPTION_DEFAULT
                        , null
                        , bundle -> onSectionSelected(section, bundle)));
            }
            new PopupDialogView(getActivity(), container)
                    .showListAnimated(itemsList, true);
        } else {
            openExternalContent(externalContent);
        }
    }

    /**
     * Serializes the content into a bundle under a decoded key and launches it through the
     * navigator without a transition.
     */
    private void openExternalContent(final ExternalContent externalContent) {
        Intent intent = new Intent(getContext(), ExternalContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-266114123404006L), externalContent);
        intent.putExtras(bundle);
        navigator.launchActivity(intent);
    }

    /**
     * Popup callback: opens the chosen section as its own external content.
     */
    private void onSectionSelected(ExternalContent externalContent, Bundle bundle) {
        openExternalContent(externalContent);
    }

    @Override
    public void openExpenses(RelativeLayout container) {
        // Like most content actions: target activity, one boolean extra set to true under a
        // decoded key, launched with a transition from the container.
        Intent intent = new Intent(activity, CategoriesListActivity.class);
        intent.putExtra(StringDecoder.decode(-266049698894566L), true);
        navigator.launchWithTransition(intent, container);
    }

    @Override
    public void openIncidences(RelativeLayout container) {
        Intent intent = new Intent(activity, ListCategoriesActivity.class);
        intent.putExtra(StringDecoder.decode(-265126280925926L), true);
        navigator.launchWithTransition(intent, container);
    }

    @Override
    public void openLabor(RelativeLayout container) {
        Intent intent = new Intent(activity, VacationsActivity.class);
        intent.putExtra(StringDecoder.decode(-265611612230374L), true);
        navigator.launchWithTransition(intent, container);
    }

    @Override
    public void openProcesses(RelativeLayout container) {
        // Unlike its siblings, this intent carries no extra.
        Intent intent = new Intent(activity, ProcessListActivity.class);
        navigator.launchWithTransition(intent, container);
    }

    @Override
    public void openSignatures(RelativeLayout container) {
        Intent intent = new Intent(activity, DigitalSignActivity.class);
        intent.putExtra(StringDecoder.decode(-265985274385126L), true);
        navigator.launchWithTransition(intent, container);
    }

    @Override
    public void openMyEvaluations(RelativeLayout container) {
        Intent intent = new Intent(activity, EvaluationsListActivity.class);
        intent.putExtra(StringDecoder.decode(-265676036739814L), true);
        navigator.launchWithTransition(intent, container);
    }

    @Override
    public void openOtherEvaluations(RelativeLayout container) {
        Intent intent = new Intent(activity, EvaluationsReviewActivity.class);
        intent.putExtra(StringDecoder.decode(-265804885758694L), true);
        navigator.launchWithTransition(intent, container);
    }

    @Override
    public void openOtherProcesses(RelativeLayout container) {
        Intent intent = new Intent(activity, EvaluationsGroupActivity.class);
        intent.putExtra(StringDecoder.decode(-265740461249254L), true);
        navigator.launchWithTransition(intent, container);
    }

    @Override
    public void openDocuments(RelativeLayout container) {
        UserProfile employee = presenter.getEmployee();
        Intent i = new Intent(activity, ProfileOptionDetailActivity.class);
        // The employee and its documents travel as separate extras.
        i.putExtra(StringDecoder.decode(-265190705435366L), employee);
        i.putExtra(StringDecoder.decode(-265246540010214L), employee.getDocuments());
        // 202 here and 203 in openScore tell ProfileOptionDetailActivity which detail mode
        // to open.
        i.putExtra(StringDecoder.decode(-265323849421542L), 202);
        i.putExtra(StringDecoder.decode(-265375389029094L), true);
        navigator.launchWithTransition(i, container);
    }

    @Override
    public void openScore(RelativeLayout container) {
        // Same detail activity as openDocuments, but without a documents extra.
        Intent i = new Intent(activity, ProfileOptionDetailActivity.class);
        i.putExtra(StringDecoder.decode(-265439813538534L), presenter.getEmployee());
        i.putExtra(StringDecoder.decode(-265495648113382L), 203);
        i.putExtra(StringDecoder.decode(-265547187720934L), true);
        navigator.launchWithTransition(i, container);
    }

    /* ***************************************************************
     * Profile card
     * ***************************************************************
     */

    private void openShareOptions(final String phoneNumber, View v) {
        // The popup receives the tapped view, a decoded label, the phone number and the employee
        // id, so a non-null employee is required.
        UserProfile employee = presenter.getEmployee();
        new OptionsPopup(context, v, StringDecoder.decode(-266328871768806L), phoneNumber, null,
                employee.getId(), false);
    }

    private void onSurveyClick(final String phoneNumber, View v) {
        // The dialog is prefilled with the phone number, and its result goes to onPhoneSelected.
        DialogUtils2.showInputDialog((BaseActivity) activity,
                StringUtils.sanitize(StringDecoder.decode(-266363231507174L)),
                StringUtils.sanitize(StringDecoder.decode(-266436245951206L)),
                phoneNumber,
                1,
                this::onPhoneSelected);
    }

    private void onPhoneSelected(String action, String text) {
        // Only the action string reaches the presenter, as a toast.
        presenter.showToast(action);
    }


    @Override
    public void setPhoneNumber(final String phoneNumber, boolean enabled) {
        // On every call the shadow dims and the name field shows the given number. The pencil is
        // hidden first and shown again only when editing is enabled.
        binding.shadow.setAlpha(0.3f);
        binding.userName.setText(phoneNumber);
        binding.pencil.setVisibility(View.GONE);
        if (enabled) {
            // Tapping the name opens the input dialog in onSurveyClick for this number.
            binding.layoutName.setOnClickListener(v -> onSurveyClick(phoneNumber, v));
            binding.pencil.setVisibility(View.VISIBLE);
        } else binding.pencil.setVisibility(View.GONE);
    }

    @Override
    public void setPhoneAction(final String phoneNumber, boolean enabled) {
        // The share button is shown and wired only when enabled.
        if (enabled) {
            binding.shareProfile.setVisibility(View.VISIBLE);
            binding.shareProfile.setOnClickListener(v -> openShareOptions(phoneNumber, v));
        } else {
            binding.shareProfile.setVisibility(View.GONE);
        }
    }


    @Override
    public void showSurveyFinished() {
        binding.preregisteredBlock.setVisibility(View.VISIBLE);


        // The block's background is tinted with the survey_finished color, and its text is a
        // decoded template whose placeholder is replaced by the app name.
        binding.preregisteredText.getBackground().setColorFilter(
                getContext().getResources().getColor(R.color.survey_finished), PorterDuff.Mode.SRC_ATOP);
        binding.preregisteredText.setText(
                AppUtils.replacePlaceholder(
                        StringUtils.sanitize(StringDecoder.decode(-266187137848038L)),
                        getContext().getResources().getString(R.string.app_name)
                )
        );
    }

    private void applyAvailabilityBadge(UserProfile employee, View v) {
        // Tints the tapped view with the color for the employee's availability.
        ViewUtils.tint(v, DeviceInfo.getAvailabilityColor(context, employee.getUserAvailability()));
    }

    @Override
    public void updateAvatar(boolean showBadge, int result) {
        // With the badge on, the availability drawable is shown only when one exists for the
        // employee's availability, but the click listener is set either way.
        if (showBadge) {
            UserProfile employee = presenter.getEmployee();
            Drawable availability =
                    DeviceInfo.getAvailabilityDrawable(context, employee.getUserAvailability());
            if (availability != null) {
                binding.userAvailability.setVisibility(View.VISIBLE);
                ImageLoader.with(context.getApplicationContext()).load(availability).into(binding.userAvailability);
            }

            // The listener captures the employee read now; a later employee change reaches it only
            // through another updateAvatar call.
            binding.userAvailability.setOnClickListener(v -> applyAvailabilityBadge(employee, v));

            // The layout listener runs once. It tints the badge and clears pendingAnimation only
            // if awaitingLayout is true at that layout pass, then removes itself. Example:
            // awaitingLayout false on the first pass leaves pendingAnimation true, so the next
            // updateAvatar registers a new listener.
            if (pendingAnimation) {
                binding.userAvailability.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (awaitingLayout) {
                                    ViewUtils.tint(binding.userAvailability
                                            , DeviceInfo.getAvailabilityColor(
                                                    context
                                                    , employee.getUserAvailability()));
                                    pendingAnimation = false;
                                }
                                // Removing itself here keeps each registration to a single layout
                                // pass.
                                binding.userAvailability.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        });
            }
        } else {
            // Hiding the badge only changes visibility.
            binding.userAvailability.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStatusButton(boolean show, boolean isInteractive, boolean isEmployee) {
        // Shown only when show is true and isEmployee is false, and isInteractive sets its follow
        // state. Example: show true with isEmployee true hides it.
        if (show && !isEmployee) {
            binding.following.setVisibility(View.VISIBLE);
            binding.following.setFollowState(isInteractive);
            binding.following.setOnClickListener(this::onBadgeClick);
        } else {
            binding.following.setVisibility(View.GONE);
        }
    }

    private void onBadgeClick(View view) {
        presenter.onBadgeAction();
    }

    /* ***************************************************************
     * Avatar
     * ***************************************************************
     */

    private boolean onAvatarLongClick(View view) {
        // Returning true consumes the long click so no normal click follows.
        presenter.hideProgress();
        return true;
    }

    private void onAvatarClick(View view) {
        presenter.openPhotoOptions();
    }


    @Override
    public void setAvatarUrl(String avatarUrl, boolean enabled) {
       // Images load with the application context. The long-click handler is always set, the
       // add-image button only when enabled.
       ImageLoader.with(context.getApplicationContext()).load(avatarUrl).into(binding.profileHeader);
        binding.profileHeader.setOnLongClickListener(this::onAvatarLongClick);

        if (enabled) {
            binding.addImageProfile.setOnClickListener(this::onAvatarClick);
            binding.addImageProfile.setVisibility(View.VISIBLE);
        } else {
            binding.addImageProfile.setVisibility(View.GONE);
        }
    }

    /* ***************************************************************
     * Banner
     * ***************************************************************
     */

    private void onBannerClick(View view) {
        presenter.dismissDialog();
    }

    private boolean onBannerLongClick(View view) {
        // Consumes the long click after asking the presenter to show retry.
        presenter.showRetry();
        return true;
    }


    @Override
    public void setBannerImage(String url, boolean enabled, boolean longClick) {
       ImageLoader.with(context.getApplicationContext()).load(url).into(binding.imageUser);

        // Click and long-click handlers are added only when their flags are true.
        if (enabled) {
            binding.imageUser.setOnClickListener(this::onBannerClick);
        }

        if (longClick) {
            binding.imageUser.setOnLongClickListener(this::onBannerLongClick);
        }
    }

    public void onImageSelected(Uri uri) {
        // Entry point for the host to pass a chosen image on to the presenter.
        presenter.setPhotoUri(uri);
    }

    public void setAwaitingLayout(boolean isAwaiting) {
        // Must be true before the layout pass that updateAvatar's listener waits on, or the badge
        // tint does not run.
        this.awaitingLayout = isAwaiting;
    }

    /* ***************************************************************
     * Get views from profile
     * ***************************************************************
     */

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /* ***************************************************************
     * Refresh
     * ***************************************************************
     */

    @Override
    public void refreshList() {
        // Calls host.loadPage with 20 only while the activity is neither finishing nor destroyed.
        if(!activity.isFinishing() && !activity.isDestroyed())
            host.loadPage(20);
    }

    @Override
    public void onUserSelected(UserInfo user) {
        // Forwards a team member tap to the presenter.
        presenter.showUserInfo(user);
    }

    @Override
    public void onFailure(String message) {
        // Shows progress first. Then, when the activity is a NavigationHost, its title is set from
        // the employee image, which needs a non-null employee.
        reloadData();

        if (activity instanceof NavigationHost) {
            UserProfile employee = presenter.getEmployee();
            ((NavigationHost) activity).setTitle2(employee.getImage());
        }
    }

    public void reloadData() {
        presenter.showProgress();
    }

    /* ***************************************************************
     * User actions
     * ***************************************************************
     */

    @Override
    public void showGalleryFromBanner(ArrayList<MultimediaFile> mfiles) {
        // The banner and avatar galleries differ only in the view they pass.
        FullScreenImageGalleryActivity.openWithFiles(
                activity, mfiles, binding.imageUser, false, 0, 0
        );
    }

    @Override
    public void showGalleryFromAvatar(ArrayList<MultimediaFile> mfiles) {
        FullScreenImageGalleryActivity.openWithFiles(
                activity, mfiles, binding.profileHeader, false, 0, 0
        );
    }

    /* ***************************************************************
     * Navigation callbacks
     * ***************************************************************
     */

    /**
     * Open cropper
     *
     * @param uri       the uri to crop
     * @param ratioY    the ratio y
     * @param ratioX    the ratio x
     * @param focus     whether to focus the crop on a point
     */
    @Override
    public void onCropComplete(Uri uri, int ratioY, int ratioX, boolean focus) {
        // Delegates to the navigator's cropper with the same arguments in the same order, ratioY
        // before ratioX.
        navigator.openCropper(uri, ratioY, ratioX, focus);
    }

    @Override
    public void showMessage(String message) {
        // Toasts go through the navigator, not the presenter.
        navigator.showToast(message);
    }

    @Override
    public void openSkills() {
        // Mode 1 is the skills list and mode 2, in openCompetences, the competences list, passed to
        // the navigator's setMode.
        navigator.setMode(1);
    }

    @Override
    public void startActivityIntent(Intent intent) {
        // Starts the activity directly, with no navigator and no transition.
        getActivity().startActivity(intent);
    }

    @Override
    public void openCompetences() {
        navigator.setMode(2);
    }

    @Override
    public void finishLoading() {
        // Loading state belongs to the navigator.
        navigator.finishLoading();
    }

    /**
     * Supplied by the host through init. Most activity launches, toasts, cropping, mode changes
     * and the end of loading from this holder go through it.
     */
    public interface ProfileNavigator {

        /**
         * Open a specific activity with a transition
         *
         * @param intent    activity to open
         * @param container view the transition starts from
         */
        void launchWithTransition(Intent intent, RelativeLayout container);

        /**
         * Open a calendar
         *
         * @param container view the transition starts from
         */
        void openCalendarPage(RelativeLayout container);

        /**
         * Open a support page
         */
        void openSupport();

        /**
         * Open the settings page
         *
         * @param container view the transition starts from
         */
        void openSettingsPage(RelativeLayout container);

        /**
         * Open the cropper
         *
         * @param uri       the uri to crop
         * @param ratioY    the ratio y
         * @param ratioX    the ratio x
         * @param focus     whether to focus the crop on a point
         */
        void openCropper(Uri uri, int ratioY, int ratioX, boolean focus);

        /**
         * Show a user toast
         *
         * @param message the message to show
         */
        void showToast(String message);

        /**
         * Set the process mode on the activity
         *
         * @param mode the current mode
         */
        void setMode(int mode);

        /**
         * Launch a specific activity
         *
         * @param intent    activity to open
         */
        void launchActivity(Intent intent);

        /**
         * Stop the loading bar
         */
        void finishLoading();
    }
}
