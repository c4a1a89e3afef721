package app.postedit;

import android.net.Uri;

import app.response.UserSession;

/**
 * API operations of the profile screen. Results come back through the attached ProfileView.
 */
public interface ProfileModel {

    void updateEmployee(String postId, String editText, String photoId);

    /**
     * Attach the view that receives the results
     *
     * @param holderView view to be attached
     */
     void attachView(ProfileView holderView);

     void updateField(String publicationId, int labelId);

    /**
     * Get the current user session
     *
     * @return user session information
     */
     UserSession getUserData();

    void uploadPhoto(Uri uri);
}
