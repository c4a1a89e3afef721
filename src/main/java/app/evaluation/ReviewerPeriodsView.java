package app.evaluation;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Interfaz para crear el patron MVP de los periodos.
 */
public interface ReviewerPeriodsView extends BaseView {

    /**
     * Attaches the adapter that lists the periods.
     */
    void setAdapter(ReviewerPeriodAdapter adapter);

    void showEmptyView();

    void errorService(HappyException exception);

    void hideLoading();

    /**
     * position is the index in the adapter list.
     */
    void onPeriodSelected(int position);
}
