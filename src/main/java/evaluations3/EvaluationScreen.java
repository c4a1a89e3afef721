/*
 * Screen contract for evaluations: start or finish loading with a title and objectives flag, show
 * a response or error, and expose group count and titles.
 */
package evaluations3;

import app.response.EvaluationsResponse;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface EvaluationScreen {
    void startLoading(String title, boolean isObjectives);

    void finishLoading();

    void errorService(HappyException e);

    void showData(EvaluationsResponse result);

    int getCount();

    String getGroupTitle(int groupPosition);

    void hideLoading();
}
