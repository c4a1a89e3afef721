package dj;

/**
 * Loads the grouped evaluations: the stored copy at once, and a fresh copy through the presenter.
 */
public interface EvaluationsGroupModel {

    String getStoredData();

    void requestEvaluations();

    void setView(EvaluationsGroupPresenterContract presenter);
}
