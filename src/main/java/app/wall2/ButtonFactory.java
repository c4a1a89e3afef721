package app.wall2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.WorkingHoursDetailActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.response.UserSession;
import app.util.StringUtils;

/**
 * Builds the buttons and shortcuts of a profile, depending on whether the profile is the viewer's
 * own one and on the stored session.
 */
public class ButtonFactory {

    private final Activity activity;
    private final boolean ownProfile;

    public ButtonFactory(Activity activity, boolean ownProfile) {
        this.activity = activity;
        this.ownProfile = ownProfile;
    }

    private UserSession getSession() {
        return activity != null ? UserSession.getCurrent(activity) : null;
    }

    /**
     * The infos the viewer may see: hidden infos are shown only on the viewer's own profile.
     */
    public ArrayList<UserInfo> filter(ArrayList<UserInfo> infos) {
        ArrayList<UserInfo> result = new ArrayList<>();
        if (infos != null) {
            for (UserInfo info : infos) {
                if (ownProfile || !info.isHidden()) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    /**
     * One button per visible info that carries a link; the button opens that link.
     */
    public ArrayList<ButtonView> getContactButtons(ArrayList<UserInfo> infos) {
        ArrayList<ButtonView> buttons = new ArrayList<>();
        for (UserInfo info : filter(infos)) {
            if (!TextUtils.isEmpty(info.getUrl())) {
                ButtonView button = new ButtonView(activity);
                button.setText(info.getTitle());
                button.setColorButton(AppUtils.primaryColor);
                button.setClickListener(v -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
                    } catch (ActivityNotFoundException e) {
                        // no installed app handles this link
                    }
                });
                buttons.add(button);
            }
        }
        return buttons;
    }

    /**
     * The working hours card of the viewer's own profile, or null when the profile is someone
     * else's or there is no session.
     */
    public Intent getCardButton() {
        if (!ownProfile || getSession() == null) {
            return null;
        }
        return build();
    }

    /**
     * The screen of the working hours card.
     */
    public Intent build() {
        return new Intent(activity, WorkingHoursDetailActivity.class);
    }

    /**
     * The session options (add or change a session) belong to the viewer's own wall only.
     */
    public boolean isSessionOptionVisible() {
        return ownProfile;
    }

    /**
     * The header button of the given user's wall, opening the working hours card; null when there
     * is no user or no card.
     */
    public ButtonView create(String userId) {
        Intent intent = getCardButton();
        if (TextUtils.isEmpty(userId) || intent == null) {
            return null;
        }
        ButtonView button = new ButtonView(activity);
        button.setText(StringUtils.getText("WORKING_HOURS"));
        button.setColorButton(AppUtils.primaryColor);
        button.setClickListener(v -> activity.startActivity(intent));
        return button;
    }
}
