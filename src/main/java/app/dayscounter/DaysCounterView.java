/*
 * Screen operations the presenter calls: set up views, show loading, attach the adapter, toggle
 * the empty view, report errors.
 */
package app.dayscounter;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DaysCounterView extends BaseView {

    void setAdapter(DaysCounterAdapter adapter);

    void errorService(HappyException e);

    void setEmptyViewVisible(boolean shouldDisplayEmptyView);

    void initViews();

    void showLoading();

}
