/*
 * Coordinates the create-group screen. It keeps the chosen coworkers, the uploaded image id and a
 * guest flag, reads input from GroupScreen, and passes requests to a GroupInteractorImpl that
 * reports back through GroupPresenterView. The coworker list is assigned only in restoreState,
 * which must therefore receive a bundle holding it before showContent, submit or removeCoworker
 * run. showContent computes the guest flag and the personal-group options and then shows the
 * coworkers and fields. submit sends the coworker ids, name, description, privacy choice and image
 * id once a name is entered.
 */
package app.group.create;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import java.io.File;
import java.util.ArrayList;

import strings.StringDecoder;

import app.util.StringUtils;

import app.upload.TempFileStore;

public class GroupPresenter implements GroupPresenterView {

    private final UserSession userData;
    private ArrayList<Coworker> coworkers;
    /**
     * Starts from an encoded value and is replaced by the first argument of onImageSelected;
     * submit and deleteImage send whatever it holds.
     */
    private String imageName = StringDecoder.decode(-245296416920294L);
    private boolean hasGuests = false;

    private final GroupScreen view;
    private final GroupInteractor interactor;

    public GroupPresenter(GroupScreen view) {
        this.view = view;
        this.interactor = new GroupInteractorImpl(view.getActivity());
        this.interactor.attachView(this);
        this.userData = interactor.getUserData();
    }

    /**
     * Stops at the first guest; for example, with [member, guest, member] the loop ends after
     * index 1. An empty list leaves the flag false.
     */
    private void checkGuests() {
        hasGuests = false;
        int index = 0;
        while (index < coworkers.size() && !hasGuests) {
            hasGuests = coworkers.get(index).isGuest();
            index++;
        }
    }

    /**
     * With both flags on, the option is enabled with an encoded message. With only one flag on, it
     * is disabled with a localized message specific to that flag. With both off, or with no
     * session, setPersonalGroupOption is not called at all.
     */
    private void updatePersonalGroupOptions() {
        if (userData != null) {
            if (userData.getConfig().isCreatePersonalGroupEnabled()
                    && userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                final boolean isEnabled = true;
                String message = StringDecoder.decode(-245300711887590L);
                view.setPersonalGroupOption(isEnabled, message);
            } else if (userData.getConfig().isCreatePersonalGroupEnabled()) {
                final boolean isEnabled = false;
                String message = StringUtils.localize(StringDecoder.decode(-245305006854886L));
                view.setPersonalGroupOption(isEnabled, message);
            } else if (userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                final boolean isEnabled = false;
                String message = StringUtils.localize(StringDecoder.decode(-245416676004582L));
                view.setPersonalGroupOption(isEnabled, message);
            }
        }
    }

    private boolean isPrivateChecked() {
        boolean isChecked = false;
        if (userData != null) {
            // Mirrors updatePersonalGroupOptions: with only personal groups enabled the group is
            // never private, and with only private enabled it is always private.
            if (userData.getConfig().isCreatePersonalGroupEnabled()
                    && userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                isChecked = view.isPrivateGroupChecked();
            } else if (userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                isChecked = true;
            }
        }
        return isChecked;
    }

    @Override
    public void showContent() {
        view.showProgress();
        // The guest check and option update run between showProgress and hideProgress, before the
        // coworkers and fields are shown.
        checkGuests();
        updatePersonalGroupOptions();
        view.hideProgress();
        view.showCoworkers(coworkers);
        view.showFields();
    }

    //CLICKS
    @Override
    public void uploadPhoto(String imageName) {
        // Resolves the image name to a temporary file and uploads it as a file Uri; the result
        // arrives in onImageSelected or errorService.
        File chatImageFile = new TempFileStore(view.getContext()).getImageFile(imageName);
        Uri uri = Uri.fromFile(chatImageFile);
        interactor.uploadImage(uri);
    }

    @Override
    public void submit() {
        ArrayList<String> ids = new ArrayList<>();
        for (Coworker coworker : coworkers) {
            ids.add(coworker.getId());
        }
        final String name = view.getGroupName();
        final String description = view.getDescription();
        // An empty or null name shows a dialog and sends no request; its message joins two
        // localized parts with an encoded separator.
        if (!TextUtils.isEmpty(name)) {
            interactor.createGroup(name, description, ids, isPrivateChecked(), imageName);
        } else {
            view.showDialog(StringUtils.localize(StringDecoder.decode(-245571294827238L)),
                    StringUtils.localize(StringDecoder.decode(-245597064631014L)) + StringDecoder.decode(-245661489140454L)
                            + StringUtils.localize(StringDecoder.decode(-245674374042342L)));

        }
    }

    //****** Interaction
    @Override
    public void onImageSelected(String imageName, String name) {
        // The first argument is kept for later requests, and the second is only displayed.
        this.imageName = imageName;
        view.showImageName(name);
    }

    @Override
    public void removeCoworker(Coworker coworker) {
        // Removal relies on Coworker equality, and the guest flag is recomputed so hasGuests stays
        // current.
        coworkers.remove(coworker);
        checkGuests();
    }

    @Override
    public void deleteImage() {
        // Asks the back end to remove the current image; the interactor skips the request when the
        // body holds no data.
        DataRemoveFiles body = new DataRemoveFiles();
        body.addImage(imageName);
        interactor.removeFiles(body);
    }

    //Messages and errors
    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public boolean hasGuests() {
        return hasGuests;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The list is stored under an encoded key and cast unchecked back to
            // ArrayList<Coworker>.
            coworkers = (ArrayList<Coworker>) savedInstanceState.getSerializable(
                    StringDecoder.decode(-245532640121574L)
            );
        }
    }

    @Override
    public void showArea(CompanyArea companyArea) {
        view.showArea(companyArea);
    }

}
