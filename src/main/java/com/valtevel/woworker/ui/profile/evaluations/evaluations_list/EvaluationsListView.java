/*
 * Callbacks the presenter uses to drive the screen: setting up and collapsing the header, binding
 * the adapter, expanding groups, switching between empty and content, reporting errors, and
 * opening a period's detail.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.evaluations.EvaluationAdapter;
import app.view.BaseView;

interface EvaluationsListView extends BaseView {
    void expandGroups(int count);

    void openDetail(int periodId, int evaluationType, boolean isPeriodicEvaluations);

    void setHeader(int evaluationType, String title);

    void errorService(HappyException caughtException);

    void showContent();

    void setListAdapter(EvaluationAdapter adapter);

    void showEmpty();

    void collapseHeader();
}
