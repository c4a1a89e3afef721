/*
 * Declares the presenter side of the record list: the view drives loading and paging through it,
 * and the repository reports results, errors and completion back.
 */
package wiki.records;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.RecordGroup;

public interface RecordListPresenter {

    void load();

    void reload();

    void loadMoreIfNeeded(int lastVisibleGroup, int totalItems, int visibleItems);

    void readArguments(Bundle args);

    void showMessage(String message);

    void errorService(HappyException exception);

    void onRecordsLoaded(RecordGroup group, int page);

    void finishLoading();

}
