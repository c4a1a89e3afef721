/*
 * Presenter contract for group creation: the screen calls the action methods, and the interactor
 * reports uploads, end of loading, errors and the created group's area through the rest.
 */
package app.group.create;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface GroupPresenterView {

    void deleteImage();

    void errorService(HappyException exception);

    void finishLoading();

    void showContent();

    void uploadPhoto(String imageName);

    void submit();

    void removeCoworker(Coworker coworker);

    void showMessage(String message);

    boolean hasGuests();

    void onImageSelected(String fileName, String imageId);


    void restoreState(Bundle savedInstanceState);

    void showArea(CompanyArea companyArea);

}
