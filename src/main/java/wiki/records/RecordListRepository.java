/*
 * Fetches one page of a category's records and reports the results to the attached presenter.
 */
package wiki.records;

import app.response.RecordGroup;

public interface RecordListRepository {

    RecordGroup fetchRecords(String categoryId, int page, int resultsPerPage);

    void attachPresenter(RecordListPresenter presenter);

}
