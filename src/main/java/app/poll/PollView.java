/*
 * Screen contract that PollPresenter drives: reading options, option rows and the date, changing
 * rows, toggling the add and submit controls, and showing a Poll or an empty state; showDialog is
 * inherited from BaseView.
 */
package app.poll;

import android.widget.LinearLayout;

import app.view.BaseView;

import app.widget.PollOptionView;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import java.util.ArrayList;
import java.util.Date;

/**
 * An interface defining the basic structure for poll views.
 */
public interface PollView extends BaseView {

    ArrayList<PollOptions> getOptions();

    ArrayList<PollOptionView> getOptionViews();

    void removeOption(int position);

    void enableAddOption();

    void setOption(int position, PollOptions option);

    void updateSubmitState();

    int getOptionCount();

    LinearLayout getOptionsContainer();

    void setDate(Date date);

    Date getDate();

    void showPoll(Poll poll);

    void onDateClick();

    void showEmptyState();
}
