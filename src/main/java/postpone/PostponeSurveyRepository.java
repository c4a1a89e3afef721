package postpone;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;

import java.util.ArrayList;

/**
 * Contrato de acceso a datos y cliente para PostponePresenterImpl.
 */
public interface PostponeSurveyRepository {
    /**
     * Sent with scheduled reminders as "client_id".
     */
    String getClientId();

    PostponeSurvey getPostponeSurvey();

    void saveSurveyInfos(ArrayList<PostponeSurveyInfo> list);
}
