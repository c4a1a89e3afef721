/*
 * Maps each profile option type to the presenter that renders it. The constructor builds every
 * presenter eagerly from the same activity, recycler and data, and getPresenter looks one up by
 * its type code.
 */
package profiledetail;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences.ProfileOptionSkillsPresenter;

import app.documents3.ProfileOptionDocumentsPresenter;
import app.response.UserProfile;
import score.ScorePresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileOptionPresenterRegistry {

    /**
     * Keys are option type codes; types 1 and 2 each get their own skills presenter instance
     * rather than a shared one.
     */
    private final HashMap<Integer, ProfileOptionPresenter> presenterMap;

    public ProfileOptionPresenterRegistry(
            ProfileOptionDetailActivity activity,
            RecyclerView recycler,
            UserProfile optionData,
            ArrayList<DocumentProfile> documentList,
            DocumentProfile documentProfile,
            int optionType
    ) {
        presenterMap = new HashMap<>();

        presenterMap.put(1, new ProfileOptionSkillsPresenter(activity,recycler,optionData,optionType));
        presenterMap.put(2, new ProfileOptionSkillsPresenter(activity,recycler,optionData,optionType));
        // Only the documents presenter receives the document list and the single document; the
        // four entries cover types 1, 2, 202 and 203.
        presenterMap.put(202, new ProfileOptionDocumentsPresenter(activity,recycler,optionData,documentList,documentProfile,optionType));
        presenterMap.put(203, new ScorePresenter(activity,recycler,optionData,optionType));

    }

    /**
     * Returns null for any type without an entry, such as the default 0.
     */
    public ProfileOptionPresenter getPresenter(int type) {
        return presenterMap.get(type);
    }
}
