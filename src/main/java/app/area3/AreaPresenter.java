/*
 * Contract between an area screen and its presenter: a GroupPresenter is attached as the view, and
 * the calls cover session access, area lookup, area creation or update and file upload.
 */
package app.area3;

import android.net.Uri;

import app.response.UserProfile;
import app.response.UserSession;

public interface AreaPresenter {

    void attachView(GroupPresenter view);

    UserSession getUserData();

    void saveUserData(UserSession userData);

    UserProfile getArea(String areaId);
    
    void createArea(String areaName, String description, String iconImageName, String iconImageUrl, String headerImageName, int restricted, int notificationsEnabled, int selectedCategoryId);

    void updateArea(String areaId);
    
    void uploadFile(Uri uri, String type);

}
