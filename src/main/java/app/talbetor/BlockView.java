/*
 * Contract for a question block view: it supplies its Android view, binds to a period, block,
 * question, UI type and answer repository, and accepts a numeric response.
 */
package app.talbetor;

import android.view.View;

import evaluations.BlockAnswerRepository;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

public interface BlockView {

    View getView();

    void bind(UserPeriodComplete period,
              PeriodBlock block,
              BlockQuestion bq,
              int typeUI,
              BlockAnswerRepository answerRepository);

    void setValueResponse(double val);
}
