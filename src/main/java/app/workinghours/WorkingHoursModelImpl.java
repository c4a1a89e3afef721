/*
 * Loads the working-hours cards for the current session user and records that the intro was seen.
 * loadCards builds the url from the user id, device language and content type, then hands it to
 * WorkingHoursCall. That call's callbacks forward the cards or the error to the view set through
 * setCallback.
 */
package app.workinghours;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import calls.WorkingHoursCall;
import app.prefs.EncryptedPrefs;
import app.response.WorkingHourCardsResponse;
import app.response.UserSession;

import app.util.DeviceInfo;
import app.util.UrlBuilder;

public class WorkingHoursModelImpl implements WorkingHoursModel, WorkingHoursCall.Callback {

    private final Context context;

    private WorkingHoursView view;

    public WorkingHoursModelImpl(Context context) {
        this.context = context;
    }

    public UserSession getUser() {
        return UserSession.getCurrent(context);
    }

    @Override
    public void markIntroViewed() {
        // Stored as true under a fixed key in encrypted preferences.
        EncryptedPrefs.putBoolean(context, "working_hours_intro_viewed", true);
    }

    @Override
    public void loadCards() {
        UserSession bean = getUser();
        // With no current session, nothing is requested and the view gets no callback.
        if (bean != null) {

            String userId = bean.getId();
            String lang = DeviceInfo.getLanguage(context);
            String contType = DeviceInfo.getContentType(context);

            String url;

            url = UrlBuilder.getWorkingHoursUrl(userId, lang, contType);

            WorkingHoursCall.load(url, this);
        }
    }

    @Override
    public void setCallback(WorkingHoursView callback) {
        this.view = callback;
    }

    @Override
    public void showCards(WorkingHourCardsResponse cards) {
        if (view != null) {
            view.showCards(cards);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
        }
    }
}
