package app.talbetor;

import android.view.View;

import evaluations.BlockAnswerRepository;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.TalbeTor;
import com.valtevel.woworker.beans.UserPeriodComplete;

/**
 * A view that can be rebound to a different period block and question, then report its answer
 * through setValueResponse.
 */
public interface BlockView {

    View getView();

    void bind(UserPeriodComplete period,
              TalbeTor block,
              BlockQuestion bq,
              int typeUI,
              BlockAnswerRepository answerRepository);

    void setValueResponse(double val);
}
