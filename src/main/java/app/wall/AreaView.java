/*
 * Screen operations the area presenter drives: loading, title, error, retry and no-content states,
 * opening a category by id or by object, the area list, and checking responses.
 */
package app.wall;

import com.valtevel.woworker.beans.Category;

import app.response.HomeData;
import app.view.BaseView;
import app.sidemenu.MenuView;

public interface AreaView extends BaseView {

    void showLoading();
    void showTitle(String title);
    void showError();
    void showAreaList();
    void showNoContent();
    void showRetry();
    void openCategoryScreen(Category category);
    void openCategory(String categoryId, String areaId);
    MenuView getContentView();
    boolean checkResponse(HomeData data);
}
