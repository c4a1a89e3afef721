/*
 * Backs PostponeSurveyRepository with the SecureCacheDatabase singleton, which holds the stored
 * postpone list, and with the user session read from the context, which supplies the client id.
 */
package postpone;

import android.content.Context;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;

import app.response.UserSession;
import app.storage.SecureCacheDatabase;

import java.util.ArrayList;

/**
 * Postpone survey storage management.
 * Implements PostponeSurveyRepository.
 */
public class PostponeSurveyStore implements PostponeSurveyRepository {
    private final Context context;
    private final SecureCacheDatabase storage;

    public PostponeSurveyStore(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Returns the session user's id as text, or an empty string when the context yields no
     * session.
     */
    @Override
    public String getClientId() {
        UserSession current = getCurrentSurvey();
        return current != null ? String.valueOf(current.getUser().getId()) : "";
    }

    @Override
    public PostponeSurvey getPostponeSurvey() {
        return storage.getPostponeSurvey();
    }

    @Override
    public void saveSurveyInfos(ArrayList<PostponeSurveyInfo> list) {
        storage.storePostponeSurveys(list);
    }

    /**
     * Returns the UserSession read from the stored context, which getClientId relies on.
     */
    public UserSession getCurrentSurvey() {
        return UserSession.fromContext(context);
    }
}
