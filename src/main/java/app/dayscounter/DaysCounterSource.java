/*
 * Loads lists for an area and category and reports results to a presenter.
 */
package app.dayscounter;

import app.response.DaysCounterList;
import app.response.UserSession;

public interface DaysCounterSource {

    void setPresenter(DaysCounterPresenter presenter);

    DaysCounterList loadDaysCounter(String areaId, String categoryId);

    UserSession getSession();
}
