/*
 * Contract for the group-creation back end: creating a group, uploading its image, removing files
 * and reading the session, with results sent to the view given to attachView.
 */
package app.group.create;

import android.net.Uri;

import com.valtevel.woworker.beans.DataRemoveFiles;

import app.response.UserSession;

import java.util.ArrayList;

public interface GroupInteractor {

    void createGroup(String name, String description, ArrayList<String> coworkers,
                     boolean isPrivate, String imageId);

    void uploadImage(Uri uri);

    void removeFiles(DataRemoveFiles body);

    void attachView(GroupPresenterView groupPresenterView);

    UserSession getUserData();

}
