/*
 * Represents the signed-in user's session as parsed by Gson and keeps one process-wide current
 * session in a static field. load fills that field on first use from SecureCacheDatabase, reading
 * the stored session key and the user saved under it. restore and persist install a session
 * directly, while clearInstance, reset and clear drop it so the next load reads the cache again.
 * Feature checks combine Config flags, the guest flag and currentTab, and many getters are other
 * names for the same few fields. hasChangesFrom compares two sessions for differences in colour,
 * an area, decoration or tabs.
 */
package app.response;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.fragments.CategoryIds;
import app.prefs.ApiResponse;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;

public class UserSession extends ApiResponse {

    @com.google.gson.annotations.SerializedName("wall_id")
    private String wallId = "";

    @com.google.gson.annotations.SerializedName("role")
    private int role = 0;

    @com.google.gson.annotations.SerializedName("hide_score")
    private int hideScore = 0;

    @com.google.gson.annotations.SerializedName("has_home")
    private int hasHome = 0;

    /**
     * Shared by all the static accessors; null until load, restore or persist sets it. Whatever is
     * held here is returned as is by load, without rereading the cache.
     */
    private static UserSession instance = null;

    @com.google.gson.annotations.SerializedName("id")
    private String id = StringDecoder.decode(-559713792791270L);

    @com.google.gson.annotations.SerializedName("external_id")
    private String externalId = StringDecoder.decode(-559718087758566L);

    @com.google.gson.annotations.SerializedName("guest")
    private int guest = 0;

    @com.google.gson.annotations.SerializedName("session_id")
    private String sessionId = StringDecoder.decode(-559722382725862L);

    @com.google.gson.annotations.SerializedName("name")
    private String name = StringDecoder.decode(-559726677693158L);

    @com.google.gson.annotations.SerializedName("lastname")
    private String lastname = StringDecoder.decode(-559730972660454L);

    @com.google.gson.annotations.SerializedName("image")
    private String image = StringDecoder.decode(-559735267627750L);

    @com.google.gson.annotations.SerializedName("header")
    private String header = StringDecoder.decode(-559739562595046L);

    @com.google.gson.annotations.SerializedName("password_expiration")
    private String passwordExpiration = StringDecoder.decode(-559743857562342L);

    @com.google.gson.annotations.SerializedName("company")
    private Company company = new Company();

    @com.google.gson.annotations.SerializedName("config")
    private Config config = new Config();

    @com.google.gson.annotations.SerializedName("last_login_date")
    private String lastLoginDate = StringDecoder.decode(-559748152529638L);

    @com.google.gson.annotations.SerializedName("last_login_date_menu")
    private int lastLoginDateMenu = 0;

    /**
     * Set only through setCurrentTab. The guest path and applyDefaults set it to 1, and hasChat,
     * hasPersonalWall and hasPersonalGroup all require 0, so 1 turns those features off.
     */
    private int currentTab = 0;

    @com.google.gson.annotations.SerializedName("two_factor_authentication")
    private int twoFactorAuthentication = 0;

    @com.google.gson.annotations.SerializedName("email")
    private String email = StringDecoder.decode(-559752447496934L);

    /**
     * Null or empty ids are never guests; otherwise the id must equal one fixed decoded value
     * exactly, case included.
     */
    private static boolean isGuestId(String userId) {
        return !TextUtils.isEmpty(userId) && userId.equals(StringDecoder.decode(-559756742464230L));
    }

    /**
     * Does nothing unless a current instance exists and the id matches. In that case it rewrites
     * the shared instance itself, so every holder of that object sees the restricted flags. The
     * changes match applyDefaults: the id is replaced, profile is set enabled, the other listed
     * features are switched off and the tab becomes 1.
     */
    public static void applyGuestRestrictions(String userId) {
        if (instance != null && isGuestId(userId)) {
            instance.setId(StringDecoder.decode(-559778217300710L));
            instance.setCurrentTab(1);
            instance.config.setAlertsEnabled(0);
            instance.config.setProfileEnabled(1);
            instance.config.setInteractiveEnabled(0);
            instance.config.setSkillsEnabled(0);
            instance.config.setAssignSkillsEnabled(0);
            instance.config.setChatEnabled(0);
            instance.config.setPersonalGroupEnabled(0);
            instance.config.setPersonalWallEnabled(0);
        }
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Reads the cache only while no instance is held. The session key from the cache serves both
     * to fetch the user and to decide on guest restrictions. If the lookup leaves instance null,
     * applyGuestRestrictions skips it and the next call tries the cache again.
     */
    public static UserSession load(Context context) {
        if (instance == null) {
            SecureCacheDatabase cache = SecureCacheDatabase.getInstance(context);
            String sessionKey = cache.readValue(CacheKeys.sessionKey());
            instance = cache.getUser(sessionKey);
            applyGuestRestrictions(sessionKey);
        }

        return instance;
    }

    /**
     * Needed after the cached session changes, since load alone would keep returning the instance
     * it already holds.
     */
    public static UserSession reload(Context context) {
        clearInstance();
        return load(context);
    }

    public static UserSession restore(SecureCacheDatabase cache, UserSession userSession) {
        // Assigned before the restrictions run, because applyGuestRestrictions only touches the
        // static instance.
        instance = userSession;
        applyGuestRestrictions(cache.readValue(CacheKeys.sessionKey()));
        return instance;
    }

    /**
     * Applies the guest feature set to this object whatever its id, and leaves the static instance
     * alone unless this object is that instance.
     */
    public void applyDefaults() {
        setId(StringDecoder.decode(-559791102202598L));
        setCurrentTab(1);
        config.setAlertsEnabled(0);
        config.setProfileEnabled(1);
        config.setInteractiveEnabled(0);
        config.setSkillsEnabled(0);
        config.setAssignSkillsEnabled(0);
        config.setChatEnabled(0);
        config.setPersonalGroupEnabled(0);
        config.setPersonalWallEnabled(0);
    }

    public boolean isTwoFactorEnabled() {
        return AppUtils.isTypeOne(twoFactorAuthentication);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * False for a null list as well as an empty one.
     */
    public boolean hasExternalContent() {
        return getCompany().getExternalContent() != null && getCompany().getExternalContent().size() > 0;
    }

    public String getDisplayName() {
        String displayName = getName();

        // With an empty lastname the name is returned alone; otherwise a decoded separator joins
        // the two.
        if (!TextUtils.isEmpty(getLastname())) {
            displayName += StringDecoder.decode(-559769627366118L) + getLastname();
        }

        return displayName;
    }

    /**
     * Example: one company area plus a personal group gives true; one area with a guest user gives
     * false, since both personal checks exclude guests.
     */
    public boolean hasMultipleAreas() {
        return hasPersonalWall() || hasPersonalGroup() || getCompany().getAreas().size() > 1;
    }

    public boolean hasChat() {
        return getConfig().isChatEnabled() && getCurrentTab() == 0;
    }

    /**
     * Needs three config flags, a non-guest user and tab 0 all at once.
     */
    public boolean hasPersonalWall() {
        return getConfig().isProfileEnabled() && getConfig().isInteractiveEnabled() && getConfig().isPersonalWallEnabled() && !isGuest() && getCurrentTab() == 0;
    }

    public boolean hasPersonalGroup() {
        return getConfig().isPersonalGroupEnabled() && !isGuest() && getCurrentTab() == 0;
    }

    public boolean isLastLoginMenu() {
        return AppUtils.isTypeOne(lastLoginDateMenu);
    }

    public boolean hasVisibleGroupTabs() {
        // Any type-0 tab whose hasMenuVisibility is false hides the group tabs; an empty tab list
        // leaves visible true, so the result equals hasPersonalGroup.
        boolean visible = true;
        for (TabMain tab : getConfig().getListTabs()) {
            if (tab.getType() == 0 && !tab.hasMenuVisibility()) {
                visible = false;
            }
        }

        return hasPersonalGroup() && visible;
    }

    public boolean hasVisibleChatTabs() {
        // Same rule as hasVisibleGroupTabs, applied to tabs of type 1 and combined with hasChat.
        boolean visible = true;
        for (TabMain tab : getConfig().getListTabs()) {
            if (tab.getType() == 1 && !tab.hasMenuVisibility()) {
                visible = false;
            }
        }

        return hasChat() && visible;
    }

    /**
     * The interactive switch is checked first; then the top-level areas are searched depth-first
     * and the search stops at the first interactive one.
     */
    public boolean hasInteractiveAreas() {
        if (!getConfig().isInteractiveEnabled()) {
            return false;
        }

        for (CompanyArea companyArea : getCompany().getAreas()) {
            if (hasInteractiveArea(companyArea)) {
                return true;
            }
        }

        return false;
    }

    public boolean hasInteractiveCategories() {
        // Checked in this order; the first type for which the company has a category ends the
        // search.
        int[] categoryTypes = new int[]{
                5,
                7,
                6,
        };

        if (!getConfig().isInteractiveEnabled()) {
            return false;
        }

        for (int type : categoryTypes) {
            if (getCompany().getCategoryByType(type) != null) {
                return true;
            }
        }

        return false;
    }

    public void filterAreas() {
        filterAreaCategories(getCompany().getAreas());
    }

    /**
     * An area counts if it, or any area nested at any depth under it, allows interactive comments.
     */
    private boolean hasInteractiveArea(CompanyArea companyArea) {
        if (companyArea.isInteractiveComment()) {
            return true;
        }

        for (CompanyArea area : companyArea.getAreas()) {
            if (hasInteractiveArea(area)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns at the first feature found. The personal wall test here reads only the config flag,
     * so unlike hasPersonalWall it ignores the guest flag, the profile flag and the current tab.
     */
    public boolean hasInteractiveFeatures() {
        if (!getConfig().isInteractiveEnabled()) {
            return false;
        }

        if (getConfig().isChatEnabled()) {
            return true;
        }

        if (hasPersonalGroup()) {
            return true;
        }

        if (getConfig().isPersonalWallEnabled()) {
            return true;
        }

        return hasInteractiveAreas() || hasInteractiveCategories();
    }

    /**
     * Returns true at the first difference, checked in order: company colour, the area with the
     * given id, the decoration and the tab list.
     */
    public boolean hasChangesFrom(UserSession otherSession, String areaId) {
        CompanyArea companyArea = company.getAreaById(areaId);
        CompanyArea otherCompanyArea = otherSession.getCompany().getAreaById(areaId);

        if (!company.getColor().equals(otherSession.getCompany().getColor())) {
            // An empty areaId is replaced by a decoded default before parsing. A non-numeric id
            // makes Integer.parseInt throw NumberFormatException, and a negative one skips the
            // area comparison.
            return true;
        } else if (Integer.parseInt(TextUtils.isEmpty(areaId) ? StringDecoder.decode(-559803987104486L) : areaId) >= 0 && CompanyArea.isDistinct(companyArea, otherCompanyArea)) {
            return true;
        } else if (config.changesDecoration(otherSession.getConfig().getDecoration())) {
            return true;
        } else if (tabsChanged(otherSession.getConfig().getListTabs())) {
            return true;
        }

        return false;
    }

    /**
     * Only top-level areas are searched. Each one whose id equals the given area's id receives
     * that area's category list, and no match leaves the session unchanged.
     */
    public void updateAreaCategories(CompanyArea area) {
        if (company.getAreas() != null) {
            for (int i = 0; i < company.getAreas().size(); i++) {
                if (company.getAreas().get(i).getId().equals(area.getId())) {
                    company.getAreas().get(i).setCategories(area.getCategories());
                }
            }
        }
    }

    /**
     * Both lists empty gives false, and exactly one empty gives true. When both have entries, only
     * positions present in both are compared with equals. So current [A, B, C] against other [A,
     * B] gives false, and [A, X] against [A, B] gives true.
     */
    private boolean tabsChanged(ArrayList<TabMain> otherTabs) {
        boolean changed = false;

        int currentTabs = config.getListTabs().size();

        if (currentTabs > 0) {
            if (otherTabs.size() > 0) {
                for (int i = 0; i < otherTabs.size(); i++) {
                    if (!changed) {
                        if (i < config.getListTabs().size()) {
                            if (!config.getListTabs().get(i).equals(otherTabs.get(i))) {
                                changed = true;
                            }
                        }
                    }
                }
            } else {
                changed = true;
            }
        } else {
            if (otherTabs.size() > 0) {
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Replaces each area's categories with the filtered list, then repeats for its nested areas,
     * so the whole tree is filtered in place.
     */
    private void filterAreaCategories(ArrayList<CompanyArea> areas) {
        for (CompanyArea area : areas) {
            area.setCategories(filterCategories(area.getCategories()));

            if (area.getAreas().size() > 0) {
                filterAreaCategories(area.getAreas());
            }
        }
    }

    /**
     * Always returns a new list, empty when categories is null, and keeps the category order. A
     * fresh CategoryIds is built on each call, that is once per area.
     */
    private ArrayList<Category> filterCategories(ArrayList<Category> categories) {
        ArrayList<Category> categoriesList = new ArrayList<>();

        ArrayList<Integer> categoryIds = new CategoryIds().getIds();

        if (categories != null) {
            for (Category category : categories) {
                if (categoryIds.contains(category.getType())) {
                    categoriesList.add(category);
                }
            }
        }

        return categoriesList;
    }

    /**
     * Comes from the server's guest flag, whereas isGuestSession tests the id, so the two can
     * disagree.
     */
    public boolean isGuest() {
        return AppUtils.isTypeOne(guest);
    }

    public boolean isGuestSession() {
        return isGuestId(id);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Company getCompany() {
        return company;
    }

    public Config getConfig() {
        return config;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPasswordExpiration() {
        return passwordExpiration;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * This and the other Context-taking accessors below all delegate to load, so they return
     * whatever shared instance load holds.
     */
    public static UserSession getInstance(Context context) {
        return load(context);
    }

    public static UserSession getCurrent(Context context) {
        return load(context);
    }

    public static UserSession fromContext(Context context) {
        return load(context);
    }

    public static UserSession get(Context context) {
        return load(context);
    }

    public static UserSession getSession(Context context) {
        return load(context);
    }

    public static UserSession from(Context context) {
        return load(context);
    }

    public static UserSession fromActivity(Context context) {
        return load(context);
    }

    public static UserSession fromPrefs(Context context) {
        return load(context);
    }

    /**
     * Same as clearInstance, as is clear; the next load rereads the cache.
     */
    public static void reset() {
        clearInstance();
    }

    public static void clear() {
        clearInstance();
    }

    /**
     * Installs the given session as the current one; see restore.
     */
    public static UserSession persist(SecureCacheDatabase cache, UserSession userSession) {
        return restore(cache, userSession);
    }

    public static UserSession refresh(SecureCacheDatabase cache, UserSession userSession) {
        return restore(cache, userSession);
    }

    /**
     * Makes this session the current one.
     */
    public void persist() {
        // Unlike restore and persist(cache, session), this installs the session without applying
        // guest restrictions.
        instance = this;
    }

    /**
     * Prepares a session just read from the server: only known category types are kept.
     */
    public void prepare() {
        filterAreas();
    }

    public void saveArea(CompanyArea area) {
        // Same as updateAreaCategories.
        updateAreaCategories(area);
    }

    public boolean isDifferentFrom(UserSession otherSession, String areaId) {
        return hasChangesFrom(otherSession, areaId);
    }

    /*
     * The session token. The request builders take it as their first value, under several names.
     */
    public String getToken() {
        return sessionId;
    }

    public String getAccessToken() {
        return sessionId;
    }

    public String getAuthToken() {
        return sessionId;
    }

    public String getSessionToken() {
        return sessionId;
    }

    public String getBaseUrl() {
        return sessionId;
    }

    public String getServerUrl() {
        return sessionId;
    }

    public String getDomain() {
        return sessionId;
    }

    public String getServer() {
        return sessionId;
    }

    /*
     * The session's configuration (features, permissions, theme, menu and policies).
     */
    public Config getSettings() {
        return config;
    }

    public Config getConfiguration() {
        return config;
    }

    public Config getFeatures() {
        return config;
    }

    public Config getPermissions() {
        return config;
    }

    public Config getAppConfig() {
        return config;
    }

    public Config getCompanySettings() {
        return config;
    }

    public Config getTheme() {
        return config;
    }

    public Config getHeaderConfig() {
        return config;
    }

    public Config getMenu() {
        return config;
    }

    public Config getPasswordPolicy() {
        return config;
    }

    public Config getCompanyAreas() {
        return config;
    }

    /** The signed-in user's own profile: its id is the user's id, its categories the company's. */
    public UserSession getProfile() {
        return this;
    }

    public Category getCategoryByType(int type) {
        return company.getCategoryByType(type);
    }

    public Category getCategoryById(String id) {
        return company.getCategoryById(id);
    }

    public CompanyArea getGroupByCategoryType(int categoryType) {
        return config.getGroupByCategoryType(categoryType);
    }

    public Company getClient() {
        return company;
    }

    public Company getCategories() {
        return company;
    }

    public Company getContentConfig() {
        return company;
    }

    /**
     * The logged-in user is the session itself.
     */
    public UserSession getUser() {
        return this;
    }

    public UserSession getAccount() {
        return this;
    }

    public String getUserId() {
        return id;
    }

    public String getUserKey() {
        return externalId;
    }

    public String getExternalId() {
        return externalId;
    }

    public String image() {
        return image;
    }

    public String getAvatar() {
        return image;
    }

    public String getPhoto() {
        return image;
    }

    public String getFirstName() {
        return name;
    }

    public String getLastName() {
        return lastname;
    }

    public String getHeader() {
        return header;
    }

    public String getDate() {
        return lastLoginDate;
    }

    public String getExpirationDate() {
        return passwordExpiration;
    }

    /**
     * These three return the raw guest integer; isGuest interprets it through AppUtils.isTypeOne.
     */
    public int getGuest() {
        return guest;
    }

    public int getUserType() {
        return guest;
    }

    public int getType() {
        return guest;
    }

    /**
     * Returns currentTab, which is 1 after guest restrictions or applyDefaults.
     */
    public int getUserMode() {
        return currentTab;
    }

    public int getRole() {
        return role;
    }

    public String getWallId() {
        return wallId;
    }

    public String getFullName() {
        return getDisplayName();
    }

    public String getCompanyId() {
        return company.getId();
    }

    public String getClientId() {
        return sessionId;
    }

    public String getCompanyName() {
        return company.getName();
    }

    public String getTitle() {
        return company.getName();
    }

    public boolean isRestricted() {
        return isGuest();
    }

    public boolean isPublicSession() {
        return isGuestSession();
    }

    /**
     * True for any non-empty external id; null and empty both give false.
     */
    public boolean isExternal() {
        return !TextUtils.isEmpty(externalId);
    }

    /**
     * Based only on a non-empty sessionId.
     */
    public boolean isLogged() {
        return !TextUtils.isEmpty(sessionId);
    }

    public boolean isDateVisible() {
        return isLastLoginMenu();
    }

    public boolean isProfileVisible() {
        return config.isProfileEnabled();
    }

    public boolean isScoreHidden() {
        return AppUtils.isTypeOne(hideScore);
    }

    public boolean hasHome() {
        return AppUtils.isTypeOne(hasHome);
    }

    public boolean usesHomeArea() {
        return hasHome();
    }

    public boolean hasSections() {
        return hasExternalContent();
    }

    public boolean hasConversations() {
        return hasChat();
    }

    /**
     * Requires the interactive flag and a non-guest user; currentTab plays no part.
     */
    public boolean canShare() {
        return config.isInteractiveEnabled() && !isGuest();
    }

    /**
     * Same shape as canShare, gated by the create personal group flag instead.
     */
    public boolean canAddUsers() {
        return config.isCreatePersonalGroupEnabled() && !isGuest();
    }

    /**
     * A session whose status is not OK carries the server's message as its error.
     */
    public boolean hasError() {
        return !isStatusOk();
    }

    public String getErrorMessage() {
        return getMsg();
    }

    public String getHomeIcon() {
        return company.getHomeIcon();
    }

    public boolean isInteractiveEnabled() {
        return config.isInteractiveEnabled();
    }

    public int getQuarantined() {
        return config.getQuarantined();
    }

    public boolean isCreatePersonalGroupEnabled() {
        return config.isCreatePersonalGroupEnabled();
    }

    public boolean isCreatePrivatePersonalGroupEnabled() {
        return config.isCreatePrivatePersonalGroupEnabled();
    }
}
