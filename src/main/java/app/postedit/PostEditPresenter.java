/*
 * Presents a user profile on a ProfileItemView. It creates a ProfilePresenter, attaches itself to
 * it, receives the profile and session from it, and pushes derived names, images, badges and
 * button states to the view. showProgress runs every refresh step, but only after a profile has
 * been stored through setEmployeeData or showEmployee. A pickerMode value, set to 10 by
 * dismissDialog or 11 by openPhotoOptions before the attachment picker opens, decides how a later
 * picked image is cropped and which field a later text is saved to. The refreshing flag, set from
 * outside, gates zoom, the interactive action, the badge, the status button and the intent
 * factory.
 */
package app.postedit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UserInfo;

import app.response.UserProfile;
import app.response.UserSession;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.AppConstants;
import app.util.ImageUrlBuilder;

import userintent.UserInfoIntentResolver;

import app.wall2.ButtonFactory;

import com.valtevel.woworker.utils.AppUtils;

public class PostEditPresenter implements ProfileView {

    private final ProfileItemView view;
    private final ProfileModel userRepository;
    private final ServerExperiments experiments;
    private UserProfile post;
    private boolean refreshing = false;
    /**
     * Stays 0 until a picker is opened; showImage and showText do nothing while it is neither 10
     * nor 11.
     */
    private int pickerMode=0;

    /**
     * Constructor de PostEditPresenter
     *
     * @param view {@link ProfileItemView}
     */

    public PostEditPresenter(ProfileItemView view) {
        this.view = view;
        // The repository is attached to this presenter, so its results come back through the
        // ProfileView callbacks below.
        this.userRepository = new ProfilePresenter(view.getContext());
        this.userRepository.attachView(this);
        this.experiments = ServerExperiments.getInstace(view.getContext());
    }

    private void refreshHeader() {

        // The decoded default title stays whenever there is no session, the session is a guest or
        // the profile is a guest.
        String title = StringDecoder.a(-264713964065510L);

        UserSession mUsr = userRepository.getUserData();

        if (mUsr == null ||
                mUsr.isGuest() ||
                post.isGuest()) {
        } else {
            title = buildDisplayName(post);
        }

        view.setTitle(title);

    }

    private void refreshImage() {

        String url = ImageUrlBuilder.build(post.getHeader(), StringDecoder.a(-264838518117094L));
        // Zoom needs both the profile's change-photo permission and the refreshing flag.
        boolean zoomEnabled = post.isCanChangePhoto() && refreshing;
        view.setAvatarUrl(url, zoomEnabled);

    }

    private void refreshDocuments() {
        if (post.hasUserInfo()) view.showTeam(post.getUserInfo());

    }

    private void refreshAttachments() {
        if (post.isPreregistered()) {
            view.showSurveyFinished();
        }

    }


    private void refreshName() {

        String value= buildNameWithSubtitle();
        boolean editable =post.getBlockType() == 0;
        view.setPhoneAction(value,editable);

    }

    private void refreshMedia() {

        String url = ImageUrlBuilder.build(post.getImage(), StringDecoder.a(-264769798640358L));
        boolean canZoom = post.isCanChangePhoto() && refreshing;
        // The banner counts as internal when the image path does not contain a decoded marker.
        boolean isInternalImage = !post.getImage().contains(StringDecoder.a(-264804158378726L));
        view.setBannerImage(url, canZoom, isInternalImage);

    }

    private void refreshInteractive() {

        String phone = buildNameWithSubtitle();
        UserSession userData = userRepository.getUserData();
        // All four must hold: a session exists, the refreshing flag is set, interactive mode is on
        // in its config, and the profile has the change-name permission.
        boolean show = userData != null && refreshing
                && userData.getConfig().isInteractiveEnabled() && post.isCanChangeName();
        view.setPhoneNumber(phone, show);

    }


    private void refreshAvailability() {

        // Any non-zero availability shows the avatar marker, and the raw value is passed along
        // too.
        boolean show = post.getUserAvailability() != 0;
        view.updateAvatar(show, post.getUserAvailability());

    }


    private String buildDisplayName(UserProfile post) {

        // buildUserInfoText reads the field post rather than this parameter; the only caller
        // passes the field, so both are the same.
        String info = buildUserInfoText();
        StringBuilder area_country = new StringBuilder();

        if (post.getAreas() != null) {
            // Areas are joined with a decoded separator between them and none after the last, so
            // [A, B] gives A, separator, B.
            for (int i = 0; i < post.getAreas().size(); i++) {
                area_country.append(post.getAreas().get(i));
                if (i < post.getAreas().size() - 1) {
                    area_country.append(StringDecoder.a(-264718259032806L));
                }
            }
        }

        // The second separator is used only when both parts are non-empty, so a missing part
        // leaves no dangling separator.
        if (!TextUtils.isEmpty(info) && !TextUtils.isEmpty(area_country.toString())) {
            info = info + StringDecoder.a(-264731143934694L) + area_country;
        } else {
            info = info + area_country;
        }

        return info;

    }


    private String buildUserInfoText() {

        UserInfo primary = null;
        UserInfo secondary = null;

        // The scan stops once both types are found, but a repeated type met before that overwrites
        // the earlier one. For types [primary, primary, secondary], the second primary and the
        // secondary are kept.
        for (int i = 0; i < post.getUserInfo().size(); i++) {
            if (primary != null && secondary != null) break;

            if (post.getUserInfo().get(i).getType() == AppConstants.TYPE_PRIMARY.intValue()) {
                primary = post.getUserInfo().get(i);
            }

            if (post.getUserInfo().get(i).getType() == AppConstants.TYPE_SECONDARY.intValue()) {
                secondary = post.getUserInfo().get(i);
            }
        }

        String info = StringDecoder.a(-264744028836582L);

        if (primary != null) {
            info = info + primary.getValue();
        }

        if (secondary != null) {
            // The secondary value follows a decoded separator only when info already holds
            // something.
            if (TextUtils.isEmpty(info)) {
                info = info + secondary.getValue();
            } else {
                info = info + StringDecoder.a(-264748323803878L) + secondary.getValue();
            }
        }

        return info;
    }


    private String buildNameWithSubtitle() {

        String name = post.getName();

        // The last name is appended after a decoded separator only when it is non-empty.
        if (!TextUtils.isEmpty(post.getLastName())) {
            name += StringDecoder.a(-264761208705766L) + post.getLastName();
        }

        return name;
    }


    private void refreshStatus() {

        // Block type 0 shows the content and binds both cards, each only when a session exists;
        // any other block type hides the content.
        if (post.getBlockType() == 0) {
            view.setContentVisible(true);
            bindCollaborators();
            bindUserSection();
        } else {
            view.setContentVisible(false);
        }
    }


    private void bindUserSection() {

        UserSession usr = userRepository.getUserData();

        if (usr != null) {
            view.bindDataCard(post, usr);
        }

    }

    private void bindCollaborators() {

        UserSession mUsr = userRepository.getUserData();

        if (mUsr != null) {
            view.bindQuarantinedCard(post, mUsr);
        }

    }

    private void refreshSharing() {

        // While refreshing, the badge is hidden regardless. When not refreshing and there is no
        // session, it stays visible. With a session, it needs a security pin, neither side a
        // guest, and block type 0.
        boolean ocultar = !refreshing;
        UserSession mUsr = userRepository.getUserData();

        if (mUsr != null && ocultar) {
            ocultar = post.isSecurityPin() &&
                    !post.isGuest() &&
                    !mUsr.isGuest() &&
                    post.getBlockType() == 0;
        }

        view.setBadgeVisible(ocultar);

    }

    private void refreshPermissions() {

        // Follows the same pattern as the badge: refreshing forces false, a missing session leaves
        // true, and a session adds the guest, wall, block and interactive checks.
        boolean active = !refreshing;
        UserSession mUsr = userRepository.getUserData();

        if (mUsr != null && active) {
            active = !post.isGuest() &&
                    !mUsr.isGuest() &&
                    mUsr.getConfig().isPersonalWallEnabled() &&
                    post.getBlockType() == 0 &&
                    mUsr.getConfig().isInteractiveEnabled();
        }

        view.showStatusButton(active, post.isFollow(), post.isPreregistered());

    }

    @Override
    public void showProgress() {
        if (post != null) {
            refreshStatus();
            refreshImage();
            refreshMedia();
            refreshInteractive();
            refreshName();
            refreshHeader();
            refreshAvailability();
            refreshPermissions();
            refreshSharing();
            refreshAttachments();
            refreshDocuments();

        }
    }

    @Override
    public void hideProgress() {
        // Nothing opens when the header is empty; otherwise a one-item gallery is built from it
        // with its extracted file name.
        String header = post.getHeader();

        if (!TextUtils.isEmpty(header)) {
            ArrayList<MultimediaFile> imageGalleryList = new ArrayList<>();

            imageGalleryList.add(new MultimediaFile(
                    header,
                    AppUtils.extractFileName(header),
                    true));


            view.showGalleryFromAvatar(imageGalleryList);
        }
    }

    @Override
    public void dismissDialog() {

        pickerMode=10;
        view.pickAttachment();

    }

    @Override
    public void showEmployee(UserProfile post) {
        this.post = post;
        view.onFailure(post.getImage());

    }

    @Override
    public void showRetry() {
        ArrayList<MultimediaFile> imageGalleryList = new ArrayList<>();

        imageGalleryList.add(new MultimediaFile(
                post.getImage(),
                AppUtils.extractFileName(post.getImage()),
                true));

        view.showGalleryFromBanner(imageGalleryList);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

        Intent it = new UserInfoIntentResolver(view.getActivity()).resolve(userInfo);
        // The resolver may return null, in which case nothing is started.
        if (it != null) {
            view.startActivityIntent(it);
        }

    }

    @Override
    public void openPhotoOptions() {
       pickerMode=11;
       view.pickAttachment();
    }

    @Override
    public void showImage(Uri uri) {
        // Mode 10 passes 1 and 1 with true to onCropComplete, and mode 11 passes 480 and 163 with
        // false.
        if (pickerMode==10)view.onCropComplete(uri,1,1,true);
        if (pickerMode==11)view.onCropComplete(uri,480,163,false);
    }

    @Override
    public void onBadgeAction() {

        // The new state is the inverse of the current follow flag: 1 when not followed, 0 when
        // followed.
        int status = !post.isFollow() ? 1 : 0;

        userRepository.updateField(post.getId(), status);

    }

    @Override
    public Intent buildIntent() {
        ButtonFactory factory = new ButtonFactory(view.getActivity(), refreshing);
        return factory.build();
    }

    @Override
    public void showText(String text) {

        // The text goes into the first argument of updateEmployee in mode 10 and the third in mode
        // 11; showToast uses the second.
        if (pickerMode==10) {
            userRepository.updateEmployee(text, null, null);
        }

        if (pickerMode==11) {
            userRepository.updateEmployee(null, null, text);
        }

    }

    @Override
    public void showError(String error) {

        view.showMessage(error);

    }

    @Override
    public UserProfile getEmployee() {
        return post;
    }

    @Override
    public void showToast(String sub) {

        userRepository.updateEmployee(null, sub, null);

    }

    @Override
    public void finishLoading() {

        view.finishLoading();

    }

    @Override
    public void setEmployeeData(UserProfile data) {

        post = data;

    }

    @Override
    public Activity getActivity() {

        return view.getActivity();

    }

    @Override
    public UserSession getUserData() {

        return userRepository.getUserData();

    }

    @Override
    public void setRefreshing(boolean refreshing) {

        this.refreshing = refreshing;

    }

    @Override
    public void setPhotoUri(Uri photoUri) {

        userRepository.uploadPhoto(photoUri);
        
    }

    @Override
    public void refreshProfile() {
        view.refreshList();
    }
}
