/*
 * Contract for the presenter of an area screen. It reads the screen's arguments, starts loading,
 * answers queries about the area, its categories, the session and the configuration, and takes
 * home data responses to update the screen.
 */
package app.wall;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.chat2.OutgoingMessage;
import app.response.HomeData;
import app.response.NotificationsResponse;
import app.response.UserSession;

import java.util.ArrayList;

public interface AreaPresenter {
    void start();
    OutgoingMessage getShareContent();
    void readArguments(Bundle arguments);

    Category getCurrentCategory();
    boolean isDefaultDocuments();
    Category findCategoryById(String categoryId);
    NotificationsResponse getConfig();
    String getSessionToken();
    UserSession getUserData();
    CompanyArea getArea();
    void setArea(CompanyArea area);
    ArrayList<Category> getGroupedCategories();

    void handleResponse(HomeData data);
    void refreshContent();

    /**
     * Turns off the documents default so that later category resolution stops preferring the
     * documents category.
     */
    void clearDefaultDocuments();

    /**
     * The area's documents category, or null when it has none.
     */
    Category getDocumentsCategory();
}
