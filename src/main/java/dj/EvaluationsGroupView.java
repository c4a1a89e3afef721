package dj;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import evaluations3.EvaluationsAdapter;

/**
 * The screen that lists the evaluations grouped by header, with their periods.
 */
public interface EvaluationsGroupView {

    void showLoading();

    void showEmptyState();

    void errorService(HappyException e);

    void showError(String message);

    void finishLoading();

    Activity getActivity();

    Context getContext();

    void setAdapter(EvaluationsAdapter adapter);

    void expandGroups(int childCount);

    void openDetailPeriod(int periodId, int evaluationType);
}
