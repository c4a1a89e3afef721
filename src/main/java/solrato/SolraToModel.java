package solrato;

import app.response.LoginConfig;

/**
 * Runs a coworker search and reports to the view set beforehand.
 */
public interface SolraToModel {

    void setSearchView(SolraToView solraToView);

    void searchCoworkers(LoginConfig loginConfig, String url, String userId, String firstName);

}
