/*
 * Shows a user's profile cards and produces the code content for each card. The constructor wires
 * a ProfileRequester back to this presenter and takes an initial profile and id from the Intent.
 * It then replaces that profile with a cached copy when one parses, and asks the network for a
 * fresh one. Network results arrive through the ProfileCallback methods; a successful one is
 * cached and redraws the view only when it differs from the profile already held.
 */
package profile2;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.DefaultContent;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserProfile;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.util.Logger;
import app.util.ResponseParser;
import strings.StringDecoder;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileCardPresenter implements ProfileCallback {

    private static final String LOG_TAG = StringDecoder.decode(-299786667004646L);

    private final ProfileView view;

    /**
     * These are compared with a card's code type in getCode; any other type returns the default
     * code.
     */
    private final int CODE_TYPE_PLAIN = 0;
    private final int CODE_TYPE_TIMESTAMP = 1;

    private UserProfile profile;
    private String profileId;

    private ProfileRequester requester;

    public ProfileCardPresenter(ProfileView view, Intent args) {
        this.view = view;

        requester = new ProfileRequester(view.getContext());
        requester.setListener(this);

        readIntent(args);

        String cachedResult;
        // With no id, nothing is read or requested and the view is not refreshed here.
        if (!TextUtils.isEmpty(profileId)) {
            cachedResult = requester.getApi().readConfig(profileId);

            // A parse failure is only logged, so the profile from the Intent stays in place, and
            // the network request is made either way.
            try {
                profile = ResponseParser.parseProfile(cachedResult);
            } catch (HappyException hex) {
                Logger.logError(StringDecoder.decode(-299339990405862L),
                        StringDecoder.decode(-299430184719078L),
                        hex);
            }
            requester.requestProfiles(profileId);
        }
    }

    private void readIntent(Intent args) {
        profile = (UserProfile) args.getSerializableExtra(StringDecoder.decode(-299477429359334L));
        profileId = args.getStringExtra(StringDecoder.decode(-299533263934182L));
    }

    @Override
    public void onSuccess(final UserProfile item, final String body) {
        // The raw body is cached before the comparison, whether or not the view changes.
        requester.getApi().storeValue(CacheKeys.profileKey(item.getId()), body);

        // Profiles are compared by their Gson JSON form, so an identical response causes no
        // redraw.
        if (profile == null || !new Gson().toJson(profile).equals(new Gson().toJson(item))) {
            profile = item;

            refreshView();
        }
    }

    /**
     * Needs a loaded profile and a valid card position. A plain card with one content returns that
     * value; with two contents it returns a JSON object of them plus timestamp and checksum
     * entries. A timestamp card whose hasTimestamp passes isTypeOne always gets the timestamped
     * JSON. Otherwise it behaves like a plain card but without the timestamp entries.
     */
    public String getCode(final int position) {
        String code = StringDecoder.decode(-299580508574438L);

        if (profile.getCards().get(position).getCodeType() == CODE_TYPE_PLAIN) {
            if (profile.getCards().get(position).getCodeContents().size() == 1) {
                code = profile.getCards().get(position).getCodeContents().get(0).getValue();
            } else {
                code = buildCodeJson(position, true);
            }
        } else if (profile.getCards().get(position).getCodeType() == CODE_TYPE_TIMESTAMP) {
            if (AppUtils.isTypeOne(profile.getCards().get(position).hasTimestamp())) {
                code = buildCodeJson(position, true);
            } else {
                if (profile.getCards().get(position).getCodeContents().size() == 1) {
                    code = profile.getCards().get(position).getCodeContents().get(0).getValue();
                } else {
                    code = buildCodeJson(position, false);
                }
            }
        }
        return code;
    }

    private String buildCodeJson(int position, boolean includeTs) {
        JSONObject object = new JSONObject();
        // Unix time in seconds
        long ts = System.currentTimeMillis() / 1000;
        UserSession session = requester.getSession();
        String checksum = StringDecoder.decode(-299584803541734L);
        if (session != null) {
            // Without a session, the checksum keeps its default string. With one, it is the md5
            // hex of ts + the user's id, so it changes every second.
            checksum = AppUtils.md5Hex(ts + session.getUser().getId());
        }

        try {
            for (DefaultContent part : profile.getCards().get(position).getCodeContents()) {
                object.put(part.getKey(), part.getValue());
            }
            // The timestamp entries are added after the card contents, so they overwrite any
            // content with the same key.
            if (includeTs) {
                object.put(StringDecoder.decode(-299589098509030L), ts);
                object.put(StringDecoder.decode(-299632048181990L), checksum);
            }
        } catch (JSONException je) {
            // On a JSON error, the partly filled object is still returned.
            Logger.logError(StringDecoder.decode(-299649228051174L),
                    StringDecoder.decode(-299739422364390L),
                    je);
        }
        return object.toString();
    }

    public void refreshView() {
        // A profile with no cards shows the empty state, and the pager appears only when there is
        // more than one card.
        if (profile != null && profile.getCards().size() > 0) {
            view.showEmptyState(false);
            view.showPager(profile.getCards().size() > 1);
            view.showProfiles(profile);
        } else {
            view.showEmptyState(true);
        }
    }


    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
