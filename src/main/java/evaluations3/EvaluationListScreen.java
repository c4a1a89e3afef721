/*
 * Callbacks a screen listing evaluations offers: empty and error states, adapter binding, hiding
 * progress, tab selection and opening an entry.
 */
package evaluations3;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface EvaluationListScreen extends BaseView {
    void showEmpty();

    void setAdapter(EvaluationsAdapter adapter);

    void hideProgress();
    void errorService(HappyException e);

    void openEvaluation(int groupPosition, int childPosition);

    void setSelectedTab(int tab);

}
