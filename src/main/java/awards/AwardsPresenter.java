/*
 * Declares the presenter calls for awards: user data, view attachment, fetching awards by URL, and
 * search.
 */
package awards;

import app.response.AwardsResponse;
import app.response.UserSession;

public interface AwardsPresenter {
    UserSession getUserData();

    void setView(AwardsView view);

    AwardsResponse fetchAwards(String url);

    void onSearch(String query);
}
