/*
 * Presenter contract: bind an evaluation screen, start work, supply a title.
 */
package evaluations3;

public interface EvaluationPresenter {
    void start();

    String getTitle();

    void attachView(EvaluationScreen screen);
}
