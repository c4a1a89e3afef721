/*
 * Contract through which the dialog side passes user actions to its presenter.
 */
package app.action;

public interface ActionPresenting {

    void setView(ActionView view);

    void submitAction(String extraId);

    void submitVote(String extraId);

    void submitWithComment(String id, String extraId);

}
