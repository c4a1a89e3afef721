/*
 * Drives the working-hours intro pager. It requests cards through WorkingHoursModelImpl, wraps the
 * returned list in a WorkingHoursPagerAdapter for the screen, and tracks the one-based position of
 * the visible page. That position sets the button label and decides whether the next tap advances
 * or ends the intro. showCards must run before showPage or nextPage, since both read the card
 * count.
 */
package app.workinghours;

import android.os.Bundle;

import com.valtevel.woworker.beans.WorkingHourCard;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.WorkingHourCardsResponse;

import java.util.ArrayList;

import app.util.StringUtils;

public class WorkingHoursPresenter implements WorkingHoursView {

    private final WorkingHoursScreen view;
    private final WorkingHoursModel interactor;

    private ArrayList<WorkingHourCard> cards;

    private boolean allowDismiss;
    private int position;

    public WorkingHoursPresenter(WorkingHoursScreen view) {
        this.view = view;
        interactor = new WorkingHoursModelImpl(view.getContext());
        this.interactor.setCallback(this);
    }

    @Override
    public void restoreState(Bundle state){

        if (state != null) {
            allowDismiss = state.getBoolean("allow_dismiss", false);
        }
    }

    @Override
    public boolean allowsDismiss() {
        return allowDismiss;
    }

    @Override
    public void showCards(WorkingHourCardsResponse cards) {
        this.cards = cards.getCards();
        WorkingHoursPagerAdapter adapter = new WorkingHoursPagerAdapter(view.getActivity(), this.cards);
        view.showPagerAdapter(adapter);
    }

    @Override
    public void loadCards() {
        interactor.loadCards();
    }

    @Override
    public void showPage(int index) {
        // Index plus one is both the count of pages seen and the zero-based index of the next
        // page. With 3 cards, index 2 gives 3, so the button reads FINISH and nextPage ends the
        // intro.
        position = index + 1;

        String text = position == cards.size() ?
                StringUtils.translate("FINISH") :
                StringUtils.translate("NEXT");

        view.setButtonText(text);
    }

    @Override
    public void nextPage() {

        if (position == cards.size()) {
            interactor.markIntroViewed();
            view.finishIntro();
        } else {
            view.showPage(position);
        }

    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

}
