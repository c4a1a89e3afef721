/*
 * Drives the settings screen. It pulls values from a SettingsModelImpl it creates and pushes them
 * into the SettingsScreen, and it also acts as the SettingsView the model reports back to.
 * showFilterOption loads the profile, the server experiments and the language options, then
 * refreshAll redraws every section. Those fields must be set before any refresh, because the
 * section methods read them directly. User actions arriving through the SettingsView methods are
 * forwarded to the model, and some of them redraw part of the screen, such as the account list or
 * the positions.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.AppUtils;

import app.response.UserProfile;
import app.response.UserSession;

import app.lock.BiometricChecker;

import app.session2.SessionManager;

import app.storage.SecureCacheDatabase;

import app.util.DateUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import strings.StringDecoder;

import java.util.ArrayList;

public class SettingsPresenter implements SettingsView {

    private final SettingsScreen screen;
    private final SettingsModel model;
    /**
     * Used for isEnabled, isPasswordChangeAllowed and getChangePasswordIntent.
     */
    private final BaseSettingsScreen chatHelper;
    /**
     * These three fields are filled by showFilterOption and read by the section methods during
     * refreshAll.
     */
    private ServerExperiments experiments;
    private UserProfile userData;
    private LanguageOptions languageOptions;

    public SettingsPresenter(SettingsScreen screen) {
        this.screen = screen;
        model = new SettingsModelImpl(screen.getContext());
        // Attached right after creation so model callbacks have a view. The helper receives the
        // session that is current at construction time.
        model.attachView(this);
        chatHelper = new BaseSettingsScreen(screen.getActivity(), model.getUserData(),
                SecureCacheDatabase.getInstance(screen.getContext()));
    }

    private void showInteractiveState() {
        boolean val = false;

        UserSession userSession = model.getUserData();
        if (userSession != null) {
            // Visible only when a session exists and its features enable interactive;
            // showInteractiveAction applies the same test to a different view.
            val = userSession.getFeatures().isInteractiveEnabled();
        }

        screen.setInteractiveVisible(val);
    }

    /**
     * The checked state is read from the model only when fingerprint hardware is available;
     * otherwise it stays false. It returns availability so that showActionState counts it toward
     * the actions section.
     */
    private boolean updateSyncState() {
        BiometricChecker bm = new BiometricChecker(screen.getContext());

        boolean isChecked = false;
        boolean exists = bm.isFingerprintAvailable();
        if (exists) {
            isChecked = model.isLocalFlagSet();
        }

        screen.setFingerprintOption(exists, isChecked);
        return exists;
    }

    private void showEmailState() {
        // Visibility depends only on whether the decoded constant is non-empty, not on any user
        // data.
        boolean hasEmail = !TextUtils.isEmpty(StringDecoder.decode(-234825286652646L));
        screen.setEmailVisible(hasEmail);
    }

    private void showAvailability() {
        boolean isVisible = model.isProfileVisible();
        screen.setAvailability(isVisible);
    }

    private void showInteractiveAction() {
        boolean val = false;

        UserSession userSession = model.getUserData();
        if (userSession != null) {
            val = userSession.getFeatures().isInteractiveEnabled();
        }

        screen.setInteractiveActionVisible(val);
    }

    /**
     * The message is a localized text with the app name filled in. The section is only turned on
     * for a whitelisted user on API 23 or later, and an app already exempt from battery
     * optimization gets the container and button hidden. For example, whitelisted on API 30 and
     * exempt gives (true, false, false), while not whitelisted gives (false, true, true).
     * experiments must already be loaded.
     */
    private void showBatteryOptimization() {
        String message = AppUtils.replacePlaceholder(StringUtils.getText(StringDecoder.decode(-234941250769638L)),
                screen.getContext().getString(R.string.app_name));

        boolean showOptimization = false;
        boolean showContainer = true;
        boolean button = true;

        UserSession userSession = model.getUserData();
        if (userSession != null
                && experiments.getWhitelist(userSession.getId())) {

            String packageName = screen.getActivity().getPackageName();

            PowerManager powerManager = (PowerManager) screen.getActivity().
                    getSystemService(StringDecoder.decode(-235022855148262L));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showOptimization = true;
                if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    showContainer = false;
                    button = false;
                }
            }
        }

        screen.setBatteryOptimization(showOptimization, showContainer, button, message);
    }

    private boolean updateDataFlag() {
        // Reads userData directly, so showFilterOption must have loaded a non-null profile.
        boolean val = userData.isDataEnabled();
        screen.setDataFlag(val);
        return val;
    }

    private void refreshAll() {
        // Resets the views first, then redraws each section. showActionState and
        // showNotificationState also set the container visibility from what their parts report.
        screen.resetViews();
        showLanguage();
        showActionState();
        showNavigation();
        showSections();
        showLogoutButton();
        showNotificationState();
    }

    private void showNotificationState() {
        boolean val = updateChatState();
        // The accounts container is shown exactly when the account-list helper is enabled.
        screen.setAccountsVisible(val);
    }

    /**
     * Uses the saved code or else the default language. With options, it looks the code up in
     * getNames, which returns the codes array, shows the display name at the same position, and
     * makes the entry open the picker; with no match the decoded default name stays. Without
     * options it shows the resource-based name and passes a null listener.
     */
    private void showLanguage() {
        String code = model.getSavedLanguageCode();
        if (code == null) {
            code = StringUtils.getDefaultLanguage();
        }

        String name = StringDecoder.decode(-235340682728166L);

        View.OnClickListener listener = null;

        if (languageOptions.getNames().length > 0) {
            for (int i = 0; i < languageOptions.getNames().length; i++) {
                if (languageOptions.getNames()[i].equals(code)) {
                    name = languageOptions.getCodes()[i];
                    break;
                }
            }

            listener = this::onLanguageClick;
        } else {
            name = model.getLanguageName(code);
        }

        screen.setLanguage(name, listener);
    }

    private void showActionState() {
        // Non-short-circuit: every section has to be updated
        boolean visible = showCalendarState();
        // The actions container is visible if any of the four sections reports true; for example,
        // fingerprint only gives false | false | true | false = true.
        visible = visible | updateDataFlag();
        visible = visible | updateSyncState();
        visible = visible | showProfileState();
        screen.setActionsVisible(visible);
    }

    private void showSections() {
        showChatOption();
        showPositions();
        showAvailability();
        showInteractiveAction();
        showInteractiveState();
        hideSpinnerState();
        showHeader();
        showBatteryOptimization();
        showEmailState();
        showReload();
    }

    /**
     * When the helper is enabled, the account list is rebuilt from the cached users. It is cleared
     * first so that repeated calls don't stack rows. Each entry is switchable unless its id
     * matches the active session, and the active account's name and company fill the
     * current-account label. Without an active session nothing is added. It returns the enabled
     * flag.
     */
    private boolean updateChatState() {
        boolean visible = chatHelper.isEnabled();
        if (visible) {
            ArrayList<UserSession> sessions = model.getAllUsers();
            UserSession active = model.getUserData();
            screen.clearAccounts();
            if (active != null) {

                for (UserSession u :
                        sessions) {
                    String id = u.getPhoto();
                    String text = u.getFullName() + StringDecoder.decode(-234511754040038L) +
                            u.getCompany().getName() + StringDecoder.decode(-234524638941926L);
                    boolean value = !u.getId().equals(active.getId());

                    screen.addAccount(id, text, value, u);

                }

                String alias = AppUtils.replaceTwoPlaceholders(StringUtils.getText(StringDecoder.decode(-234533228876518L)),
                        active.getFullName(), active.getCompany().getName());

                screen.setCurrentAccount(alias);
            }
        }
        return visible;
    }

    private void showChatOption() {
        boolean isEnabled = model.isChatEnabled();
        boolean option = false;
        boolean visible = false;
        // The option appears only when chat is enabled; its checked state then comes from the
        // loaded profile, so userData must be set.
        if (isEnabled) {
            option = true;
            visible = userData.isChatActive();
        }

        screen.setChatOption(option, visible);
    }

    private void showReload() {
        // Sets the info message through showDialog before showing the reload option.
        showDialog();
        screen.showReloadOption();
    }

    private void showPositions() {
        ArrayList<String> labels = new ArrayList<>();
        labels.add(StringUtils.getText(StringDecoder.decode(-235048624952038L)));
        labels.add(StringUtils.getText(StringDecoder.decode(-235082984690406L)));
        labels.add(StringUtils.getText(StringDecoder.decode(-235125934363366L)));

        // The saved value, 1 when nothing valid is stored, is passed to the screen along with the
        // three fixed labels.
        int id = model.getSavedIntSetting();

        screen.setPositions(id, labels);
    }

    private boolean showProfileState() {
        boolean isVisible = false;
        UserSession userSession = model.getUserData();
        // Requires both the interactive and profile features on the active session; the result
        // also counts toward the actions container.
        if (userSession != null
                && userSession.getFeatures().isInteractiveEnabled()
                && userSession.getFeatures().isProfileEnabled()) {

            isVisible = true;
        }
        screen.setProfileOptionVisible(isVisible);
        return isVisible;
    }

    private boolean showCalendarState() {
        // Shown when the helper allows a password change for the stored token. The expiry text is
        // filled in only when the expiration date from getUserName passes isValidPhone; the date
        // is reformatted and put into a localized template. Otherwise the decoded default text is
        // passed.
        boolean hasValidCache = chatHelper.isPasswordChangeAllowed(model.getStoredToken());

        String expiration = StringDecoder.decode(-235151704167142L);

        if (hasValidCache) {
            String source = model.getUserName();
            if (isValidPhone(source)) {
                String date = DateUtils.convertFormat(source, StringDecoder.decode(-235246193447654L), StringDecoder.decode(-235293438087910L));
                expiration = AppUtils.replacePlaceholder(StringUtils.getText(StringDecoder.decode(-235155999134438L)), date);
            }
        }

        screen.setCalendarState(hasValidCache, expiration);
        return hasValidCache;
    }

    @Override
    public void finishLoading() {
        screen.finishLoading();
    }

    @Override
    public void showFilterOption() {
        // Loaded in this order because refreshAll reads all three fields. When the profile can't
        // be loaded, the screen is left as it is.
        userData = model.loadSettings();
        experiments = ServerExperiments.getInstace(screen.getContext());
        languageOptions = model.getLanguageOptions();
        if (userData != null) {
            refreshAll();
        }
    }

    @Override
    public Activity getActivity() {
        return screen.getActivity();
    }

    @Override
    public void showMessage(String message) {
        screen.showToast(message);
    }

    @Override
    public void showError(String msg) {
        screen.showAlert(msg);
    }

    @Override
    public void confirmAction(UserSession user) {
        // Makes the chosen account current, then lets SessionManager open the main screen.
        model.saveSetting(user.getId());
        new SessionManager(screen.getActivity()).goToMainScreen();
    }

    @Override
    public void selectAccount() {
        // The server response is handled in the model's ok callback.
        model.sendStatusUpdate(1);
    }

    @Override
    public void updatePositions() {
        showPositions();
    }

    @Override
    public void showDrawer(UserSession user) {
        // Removes the account through the model, then rebuilds the account list from the cache.
        model.removeAccount(user);
        updateChatState();
    }

    @Override
    public void resetNavigation() {
        Intent intent = chatHelper.getChangePasswordIntent();
        // Opens the change-password intent only when the helper returns one.
        if (intent != null) {
            screen.openIntent(intent);
        }
    }

    @Override
    public void enableSwitcher() {
        // The cache rows and the in-memory image cache are cleared on the calling thread. The disk
        // image cache is cleared on a new thread, so this method returns without waiting for it.
        model.logout();
        ImageLoader.getInstance(screen.getContext()).clearMemory();
        Runnable task = this::stopService;
        Thread thread = new Thread(task);
        thread.start();
    }

    private void stopService() {
        ImageLoader.getInstance(screen.getContext()).clearDiskCache();
    }

    @Override
    public void selectValue() {
        model.sendStatusUpdate(0);
    }

    @Override
    public void selectLanguage(int index) {
        // Both arrays are read at the same position: getNames yields the code and getCodes the
        // display name, which the model then applies and shows. index must be within the options'
        // bounds.
        String code = languageOptions.getNames()[index];
        String name = languageOptions.getCodes()[index];

        model.changeLanguage(code, name);
    }

    @Override
    public void setAutoEnable(boolean value) {
        model.sendEmailPreference(value);
    }

    @Override
    public void notifyStatus(int which) {
        // Persists the choice under the key that showPositions reads back through
        // getSavedIntSetting.
        model.saveFilterOption(which);
    }

    @Override
    public void showDialog() {
        String title;
        // Picks one of two localized titles depending on whether the device runs API 31 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            title = StringUtils.getText(StringDecoder.decode(-234597653385958L));
        } else {
            title = StringUtils.getText(StringDecoder.decode(-234713617502950L));
        }

        screen.setInfoMessage(title);
    }

    @Override
    public void setVisible(boolean value) {
        model.saveVisibility(value);
    }

    private void hideSpinnerState() {
        screen.hideSpinner();
    }

    private void hideBanner() {
        screen.hideBanner();
    }

    private boolean isValidPhone(String date) {
        boolean val = false;

        if (!TextUtils.isEmpty(date)) {
            // one week, in minutes
            int min = 60 * (24 * 7);
            // True only for a non-empty date that DateUtils finds within 60 * 24 * 7 = 10080
            // minutes.
            val = DateUtils.isWithinMinutes(min, DateUtils.parse(date));
        }
        return val;
    }

    private void showLogoutButton() {
        hideBanner();
    }

    private void showNavigation() {
        screen.setNavigationVisible(true);
    }

    private void onLanguageClick(View v) {
        // Shows the picker with the array from getCodes, which holds the display names; its
        // positions match the ones selectLanguage reads.
        screen.showLanguagePicker(languageOptions.getCodes());
    }

    private void showHeader() {
        screen.showHeader();
    }

    @Override
    public UserSession getUserData() {
        return model.getUserData();
    }

    /**
     * Holds the two parallel arrays from getLanguageOptions. getNames returns the array passed as
     * codes and getCodes the one passed as names, and showLanguage, selectLanguage and
     * onLanguageClick rely on exactly this pairing.
     */
    public static class LanguageOptions {
        private final String[] names;
        private final String[] codes;

        public LanguageOptions(String[] names, String[] codes) {
            this.names = names;
            this.codes = codes;
        }

        public String[] getNames() {
            return codes;
        }

        public String[] getCodes() {
            return names;
        }
    }

}
