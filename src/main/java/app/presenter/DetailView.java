/*
 * Screen contract that DetailPresenter drives, adding title, subtitle, loading and error display
 * on top of BaseView.
 */
package app.presenter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface DetailView extends BaseView {
    void setTitle(String title);
    void showSubtitle(String subtitle);
    void errorService(HappyException exception);
    void showLoading();
}
