/*
 * Sets up the detail screen for one profile option. The constructor first reads the launching
 * Intent's extras into fields, then paints the header for the resolved option type, then builds a
 * presenter registry from those same fields. The order matters: applyHeaderColors and the registry
 * both read optionType, optionData, documentList and documentProfile, which only readIntentExtras
 * fills. Callers reach the registry and the resolved type through the ProfileOptionHandler
 * getters.
 */
package profiledetail;

import android.content.Intent;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.response.UserProfile;
import app.util.StringUtils;

import java.util.ArrayList;

import strings.StringDecoder;

public class ProfileOptionController implements ProfileOptionHandler {

    private ProfileOptionPresenterRegistry presenters;
    private final ProfileOptionView view;
    private final ProfileOptionSource prefs;
    private UserProfile optionData;
    /**
     * Starts as an empty list, and readIntentExtras overwrites it with whatever the Intent holds
     * under its list extra.
     */
    private ArrayList<DocumentProfile> documentList = new ArrayList<>();
    private DocumentProfile documentProfile;
    /**
     * Stays 0 when the Intent has no extras, and no header case in applyHeaderColors matches 0.
     */
    private int optionType;
    public ProfileOptionController(ProfileOptionView view, Intent intent) {
        this.view = view;
        this.prefs = new ProfileOptionPrefs(view.getContext());


        readIntentExtras(intent);
        applyHeaderColors();

        // The view's activity must be a ProfileOptionDetailActivity, or this cast throws
        // ClassCastException before the registry exists.
        presenters = new ProfileOptionPresenterRegistry((ProfileOptionDetailActivity) view.getActivity(), view.getRecycler(), optionData, documentList, documentProfile, optionType);
    }

    private void applyHeaderColors() {

        // Types 1 and 2 fade the app primary colour into the same colour at alpha 150 out of 255.
        // Types 202, 203 and 205 use fixed pairs of colour resources. Any other type, including
        // the default 0, leaves the header untouched.
        switch (optionType) {
            case 1:
                view.setHeaderGradient(StringUtils.translate(StringDecoder.decode(-308788918457062L)), new int[]{AppUtils.primaryColor, androidx.core.graphics.ColorUtils.setAlphaComponent(AppUtils.primaryColor, 150)});
                break;
            case 2:
                view.setHeaderGradient(StringUtils.translate(StringDecoder.decode(-308818983228134L)),new int[]{AppUtils.primaryColor, androidx.core.graphics.ColorUtils.setAlphaComponent(AppUtils.primaryColor, 150)});
                break;
            case 202:

                // Declared in this case but visible to the later cases, because all cases share
                // the switch block's scope, so 203 and 205 assign it without redeclaring it.
                int[] gradient = new int[]{
                        view.getContext().getResources().getColor(R.color.profile_documents_1),
                        view.getContext().getResources().getColor(R.color.profile_documents_2)
                };
                view.setHeaderGradient(StringUtils.translate(StringDecoder.decode(-308870522835686L)),gradient);
                break;
            case 203:

                gradient = new int[]{
                        view.getContext().getResources().getColor(R.color.profile_score_1),
                        view.getContext().getResources().getColor(R.color.profile_score_2)
                };
                view.setHeaderGradient(StringUtils.translate(StringDecoder.decode(-308926357410534L)),gradient);
                break;
            case 205:


                gradient = new int[]{
                        view.getContext().getResources().getColor(R.color.vacations_1),
                        view.getContext().getResources().getColor(R.color.vacations_2)
                };
                view.setHeaderGradient(StringUtils.translate(StringDecoder.decode(-308952127214310L)),gradient);
                break;

        }



    }

    private void readIntentExtras(Intent intent) {
        // Without extras every field keeps its initial value: type 0, the empty document list, and
        // null option data and document.
        if (intent.getExtras() != null) {
            optionData = (UserProfile) intent.getSerializableExtra(StringDecoder.decode(-308462500942566L));
            documentList = (ArrayList<DocumentProfile>) intent.getSerializableExtra(StringDecoder.decode(-308518335517414L));
            // Falls back to 0 when the type extra is absent.
            optionType = intent.getIntExtra(StringDecoder.decode(-308595644928742L), 0);
            documentProfile = (DocumentProfile)intent.getSerializableExtra(StringDecoder.decode(-308647184536294L));

            // When this string extra is present, it overrides whatever type and document were read
            // above: the type becomes 202, and a new type-0 document is built from the string.
            if (intent.hasExtra(StringDecoder.decode(-308685839241958L))) {
                String data = intent.getStringExtra(StringDecoder.decode(-308733083882214L));
                optionType = 202;
                DocumentProfile doc = new DocumentProfile();
                doc.setType(0);
                doc.setContainer(data);
                // The file name is the last segment after splitting on the decoded separator; a
                // string without the separator becomes the file name whole.
                String[] sData = data.split(StringDecoder.decode(-308780328522470L));
                String filename = sData[(sData.length - 1)];
                doc.setFileName(filename);
                documentProfile = doc;
            }
        }
    }

    @Override
    public ProfileOptionPresenterRegistry getPresenters() {
        return presenters;
    }

    @Override
    public int getOptionType() {
        return optionType;
    }
}
