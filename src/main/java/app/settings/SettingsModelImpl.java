/*
 * Backs the settings screen with data from the current user session, a shared secure cache and
 * encrypted preferences, and sends setting changes to the server. Reads that depend on a session
 * fall back to a default when none is active, and writes that depend on one are skipped. Network
 * calls pass this object as their callback, so results come back through onDone, failureCall or
 * ok, which report to the attached SettingsView. attachView has to run before removeAccount, ok or
 * a language-change callback reach the view.
 */
package app.settings;

import android.content.Context;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Language;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserProfile;
import app.response.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import app.session2.SessionManager;
import app.session2.SessionMode;

import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.remote.calls.ActionRunner;
import app.remote.calls.SubmitFormCall;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import app.prefs.ApiResponse;
import app.prefs.EncryptedPrefs;

import strings.StringDecoder;

import app.tasks.TaskRunner;

public class SettingsModelImpl implements SettingsModel, ActionRunner.ActionCallback, SubmitFormCall.SubmitFormListener {

    private final Context context;
    private final SecureCacheDatabase store;
    /**
     * Maps language code to display name; filled once at construction from two parallel
     * string-array resources.
     */
    private final HashMap<String, String> languageNames;
    /**
     * Set by attachView; onDone, failureCall and sendEmailPreference check it for null before use.
     */
    private SettingsView view;

    public SettingsModelImpl(Context context) {
        this.context = context;
        store = SecureCacheDatabase.getInstance(context);
        languageNames = loadLanguageNames();
    }

    /**
     * Pairs the i-th code with the i-th name. The loop runs over the names array, so the codes
     * array must be at least as long. Without a context the map stays empty, and getLanguageName
     * then returns its fallback for every code.
     */
    private HashMap<String, String> loadLanguageNames() {
        HashMap<String, String> map = new HashMap<>();
        if (context != null) {
            String[] codes = context.getResources().getStringArray(R.array.abbreviation_language_option);
            String[] names = context.getResources().getStringArray(R.array.language_option);
            for (int i = 0; i < names.length; i++) {
                map.put(codes[i], names[i]);
            }
        }
        return map;
    }

    /**
     * Callback for ActionRunner.load, which sendEmailPreference starts with this object; it ends
     * the loading state if a view is attached.
     */
    @Override
    public void onDone() {
        SettingsView settingsView = view;
        if (settingsView != null) {
            settingsView.finishLoading();
        }
    }

    /**
     * Reads the raw config cached under the current user's id and parses it into a profile. It
     * returns null when there is no session or parsing throws, and the presenter then skips the
     * refresh.
     */
    @Override
    public UserProfile loadSettings() {
        UserSession userSession = getUserData();
        if (userSession != null) {
            String raw = store.readConfig(userSession.getId());
            try {
                return ResponseParser.parseUserProfile(raw);
            } catch (HappyException e) {
            }
        }
        return null;
    }

    /**
     * Refreshes the given session in NORMAL mode through the attached view's activity, then
     * deletes the cache entry kept under that user's id. view is used here without a check.
     */
    @Override
    public void removeAccount(UserSession data) {
        new SessionManager(view.getActivity(), data).refreshSession(true, SessionMode.NORMAL);

        store.removeKey(data.getId());
    }

    /**
     * Error callback for ActionRunner.load. The error itself is dropped and only the loading state
     * is ended, the same as in onDone.
     */
    @Override
    public void failureCall(HappyException error) {
        SettingsView settingsView = view;
        if (settingsView != null) {
            settingsView.finishLoading();
        }
    }

    /**
     * Builds parallel code and name lists from the current user's company languages, resolving
     * each name through getLanguageName. With no session both arrays are empty. Element i of the
     * names array belongs to element i of the codes array.
     */
    @Override
    public SettingsPresenter.LanguageOptions getLanguageOptions() {
        ArrayList<String> languageNames = new ArrayList<>();
        ArrayList<String> languageCodes = new ArrayList<>();

        UserSession userData = getUserData();

        if (userData != null) {
            ArrayList<Language> languagesResult = userData.getCompany().getLanguages();

            for (int i = 0; i < languagesResult.size(); i++) {
                languageCodes.add(languagesResult.get(i).getKey());

                languageNames.add(getLanguageName(languagesResult.get(i).getKey()));
            }
        }

        String[] names = languageNames.toArray(new String[]{});
        String[] codes = languageCodes.toArray(new String[]{});

        // Passed as (names, codes). LanguageOptions.getNames returns the second array and getCodes
        // the first.
        return new SettingsPresenter.LanguageOptions(names, codes);
    }

    /**
     * Returns the session's expiration date, which the presenter feeds to the one-week check in
     * showCalendarState. Without a session the decoded default is returned.
     */
    @Override
    public String getUserName() {
        UserSession userSession = getUserData();
        String value = StringDecoder.decode(-237260533109478L);
        if (userSession != null) {
            value = userSession.getExpirationDate();
        }
        return value;
    }

    /**
     * Reads the value under the user's stored-token cache key; the presenter passes it to
     * isPasswordChangeAllowed.
     */
    @Override
    public String getStoredToken() {
        UserSession userSession = getUserData();
        String token = StringDecoder.decode(-237256238142182L);
        if (userSession != null) {
            token = store.readValue(CacheKeys.storedTokenKey(userSession.getId()));
        }
        return token;
    }

    /**
     * Reads a boolean from encrypted preferences under a prefix joined with the user id, so each
     * account has its own flag; false without a session. The presenter shows it as the fingerprint
     * option's checked state.
     */
    @Override
    public boolean isLocalFlagSet() {
        UserSession userSession = getUserData();
        boolean b = false;
        if (userSession != null) {
            b = EncryptedPrefs.getBoolean(context, StringDecoder.decode(-237264828076774L) + userSession.getId());
        }
        return b;
    }

    @Override
    public String getLanguageName(String key) {
        String name = languageNames.get(key);
        // A code missing from the resource map gets the decoded fallback instead of null.
        return name == null ? StringDecoder.decode(-237251943174886L) : name;
    }

    /**
     * Stores the selection as a decimal string under the user's filter-option key, which
     * getSavedIntSetting reads back.
     */
    @Override
    public void saveFilterOption(int id) {
        UserSession userSession = getUserData();
        if (userSession != null) {
            store.storeValue(CacheKeys.filterOptionKey(userSession.getId()), String.valueOf(id));
        }
    }

    /**
     * Posts the status to a URL built from the session token and the device id and name; the
     * response arrives in ok. The presenter sends 1 from selectAccount and 0 from selectValue.
     */
    @Override
    public void sendStatusUpdate(final int status) {
        UserSession userSession = getUserData();
        if (userSession != null) {
            SubmitFormCall.send(UrlBuilder.statusUpdateUrl(
                    userSession.getToken(), status, DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context)), this);
        }
    }

    @Override
    public void ok(ApiResponse result) {
        // Only a response reporting OK triggers a session refresh in DELETE_ACCOUNT mode through
        // the view's activity; other responses are ignored.
        if (result.isStatusOk()) {
            new SessionManager(view.getActivity()).refreshSession
                    (false, SessionMode.DELETE_ACCOUNT);
        }
    }

    @Override
    public void saveVisibility(boolean visibility) {
        UserSession session = getUserData();
        if (session != null) {
            // Key is a decoded prefix plus the user id, so the value is kept per account.
            EncryptedPrefs.putBoolean(context, StringDecoder.decode(-237337842520806L) + session.getId(), visibility);
        }
    }

    /**
     * Parses the saved filter option. A missing (null) or non-numeric value makes parseInt throw,
     * and the result falls back to 1. For example, a stored "2" gives 2, and a stored "x" gives 1.
     * Without a session the decoded default string is parsed instead.
     */
    @Override
    public int getSavedIntSetting() {
        String num = StringDecoder.decode(-237449511670502L);
        int si;

        UserSession userSession = getUserData();
        if (userSession != null) {
            num = store.readValue(CacheKeys.filterOptionKey(userSession.getId()));
        }

        try {
            si = Integer.parseInt(num);
        } catch (Exception e) {
            si = 1;
        }

        return si;
    }

    @Override
    public void sendEmailPreference(boolean isChecked) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.emailPreferenceUrl(
                    user.getToken(), isChecked, DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));
            SettingsView settingsView = view;
            if (settingsView != null) {
                // The message goes to the view before the request starts; onDone or failureCall
                // later ends the loading state.
                settingsView.showMessage(StringUtils.getText(StringDecoder.decode(-237410856964838L)));
            }
            ActionRunner.load(url, this);
        }
    }

    @Override
    public boolean isProfileVisible() {
        // Defaults to true when no session is active; otherwise the flag is read from the session
        // object, not from the preference saveVisibility writes.
        boolean val = true;
        UserSession userSession = getUserData();
        if (userSession != null) {
            val = userSession.isProfileVisible();
        }
        return val;
    }

    @Override
    public ArrayList<UserSession> getAllUsers() {
        // Reads the serialized user list from the cache and lets the store turn it into sessions.
        String tabs = store.readValue(CacheKeys.usersKey());
        return store.getUsers(tabs);
    }

    @Override
    public boolean isChatEnabled() {
        boolean isEnabled = false;
        UserSession userSession = getUserData();
        if (userSession != null) {
            isEnabled = userSession.getFeatures().isChatEnabled();
        }
        return isEnabled;
    }

    @Override
    public void changeLanguage(String code, String index) {
        // The app language is switched before the task starts. When the task's callback runs, the
        // second argument is shown through the view's showError, so a view must be attached by
        // then. The presenter passes the selected display name as that argument.
        StringUtils.setLanguage(code);

        new TaskRunner(context.getApplicationContext()).run(
                () -> showViewMessage(index), true, code);
    }

    private void showViewMessage(String msg) {
        view.showError(msg);
    }

    @Override
    public void attachView(SettingsView view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        // Fetched fresh on every call, so each method sees the account active at call time.
        return UserSession.getCurrent(context);
    }

    @Override
    public void logout() {
        // Only rewrites the cache rows; the presenter clears the image caches separately.
        store.rewriteRows();
    }

    @Override
    public void saveSetting(String account) {
        // Stores the given user id as the current account; the presenter calls this before opening
        // the main screen.
        store.storeValue(CacheKeys.currentUserKey(), account);
    }

    @Override
    public String getSavedLanguageCode() {
        return store.readValue(CacheKeys.languageKey());
    }

}
