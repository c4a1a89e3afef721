/*
 * Callbacks the presenter uses to drive the record list screen: setting up views, showing the
 * adapter, opening a record and reporting errors.
 */
package wiki.records;

import app.view.BaseView;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RecordListView extends BaseView {

    void errorService(HappyException error);

    void showAdapter(RecordListAdapter adapter);

    void openRecordDetail(Record record);

    void setupViews();
}
