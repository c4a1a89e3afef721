package evaluations;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockQuestionAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The block detail screen of an evaluation.
 */
public interface EvaluationScreen {

    Context getContext();

    Activity getActivity();

    void showDetail(BlockQuestionAdapter adapter);

    void showStatus(int type, String title);

    void showPeriodBlock(UserPeriodComplete userPeriod, PeriodBlock periodBlock, int type);

    void finishWithResult(boolean isUpdated);

    void showMessage(String message);

    void setInfoMenuVisible(boolean visible);

    void openAddQuestion(Bundle intentExtras);

    void confirmRemoveQuestion(BlockQuestion question);

    void errorService(HappyException exception);

    void finishLoading();

    void showProgress(String message);
}
