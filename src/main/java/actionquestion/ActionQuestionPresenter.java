package actionquestion;

import android.os.Bundle;

/**
 * The presenter of the question action screen.
 */
public interface ActionQuestionPresenter {

    void restoreState(Bundle extras);

    void start();

    void reload();

    /**
     * True when the action is shown without letting the answer be changed.
     */
    boolean isReadOnly();
}
