package dj;

import app.response.EvaluationsResponse;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The presenter of the grouped evaluations screen, also told by the model of its loading.
 */
public interface EvaluationsGroupPresenterContract {

    int getEvaluationType();

    void loadEvaluations();

    void onResponse(EvaluationsResponse response);

    String getHeaderTitle(int headerPosition);

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean cancelable);
}
