package evaluations;

import android.os.Bundle;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The presenter of the block detail screen: driven by the screen, and told by the interactor of
 * the loading and of the period it got back.
 */
public interface BlockDetailView {

    void showContent();

    void restoreState(Bundle intentExtras);

    ArrayList<BaseData> getItems();

    void showPeriod(UserPeriodComplete userPeriod, boolean isUpdated);

    void updateQuestion(BlockQuestion question);

    void addQuestion(BlockQuestion question);

    void removeQuestion(BlockQuestion question);

    int getBlockType();

    UserPeriodComplete getUserPeriod();

    void updateInfoMenu();

    void addNewQuestion();

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean canCancel);

    PeriodBlock getPeriodBlock();

    BlockAnswerRepository getRepository();
}
