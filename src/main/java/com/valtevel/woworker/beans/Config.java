package com.valtevel.woworker.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The session's configuration: feature flags, tabs, colours, decoration, languages and the groups
 * the user sees. Integer flags are read as booleans.
 */
public class Config implements Serializable {
    @SerializedName("alerts_enabled")
    private int alertsEnabled;
    /**
     * Empty, not null, when the key is absent, because Gson keeps the initializer. The searches
     * below also accept a null list.
     */
    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();
    @SerializedName("assign_skills_enabled")
    private int assignSkillsEnabled;
    @SerializedName("chat_enabled")
    private int chatEnabled;
    @SerializedName("color")
    private String color;
    @SerializedName("convertibles_enabled")
    private int convertiblesEnabled;
    @SerializedName("create_personal_group_enabled")
    private int createPersonalGroupEnabled;
    @SerializedName("create_private_personal_group_enabled")
    private int createPrivatePersonalGroupEnabled;
    @SerializedName("decoration")
    private Decoration decoration;
    @SerializedName("default_language")
    private String defaultLanguage;
    @SerializedName("header_groups")
    private String headerGroups;
    @SerializedName("header_home")
    private String headerHome;
    @SerializedName("id")
    private String id;
    @SerializedName("interactive_enabled")
    private int interactiveEnabled;
    @SerializedName("languages")
    private ArrayList<Language> languages = new ArrayList<>();
    @SerializedName("list_tabs")
    private ArrayList<TabMain> listTabs = new ArrayList<>();
    @SerializedName("menu_type")
    private int menuType;
    @SerializedName("mode")
    private int mode;
    @SerializedName("mode_msg")
    private String modeMsg;
    @SerializedName("password_level")
    private int passwordLevel;
    @SerializedName("personal_group_enabled")
    private int personalGroupEnabled;
    @SerializedName("personal_wall_enabled")
    private int personalWallEnabled;
    @SerializedName("profile_active_tab_in_menu")
    private int profileActiveTabInMenu;
    @SerializedName("profile_enabled")
    private int profileEnabled;
    @SerializedName("quarantined")
    private int quarantined;
    @SerializedName("second_color")
    private String secondColor;
    @SerializedName("skills_enabled")
    private int skillsEnabled;
    @SerializedName("third_color")
    private String thirdColor;
    @SerializedName("working_hours_enabled")
    private int workingHoursEnabled;

    /**
     * Searches the groups and their sub-groups depth-first; null when no group has that id.
     */
    public CompanyArea getAreaById(String id) {
        return findArea(areas, id);
    }

    /**
     * A parent is tested before its sub-groups. A null id matches nothing, not even groups whose
     * id is null.
     */
    private static CompanyArea findArea(ArrayList<CompanyArea> list, String id) {
        if (list == null || id == null) {
            return null;
        }
        for (CompanyArea area : list) {
            if (id.equals(area.getId())) {
                return area;
            }
            CompanyArea child = findArea(area.getAreas(), id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * The first group, depth-first, holding a category of the given type; null if none does.
     */
    public CompanyArea getGroupByCategoryType(int categoryType) {
        return findAreaWithType(areas, categoryType);
    }

    /**
     * A group's own categories are tested before its sub-groups, so a parent wins over its
     * children.
     */
    private static CompanyArea findAreaWithType(ArrayList<CompanyArea> list, int categoryType) {
        if (list == null) {
            return null;
        }
        for (CompanyArea area : list) {
            if (area.findCategoryByType(categoryType) != null) {
                return area;
            }
            CompanyArea child = findAreaWithType(area.getAreas(), categoryType);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * True when the other decoration shows a different menu image than this one.
     */
    public boolean changesDecoration(Decoration other) {
        // A missing decoration and a null menu image are treated alike. Both missing gives false.
        String current = decoration != null ? decoration.getMenuApp() : null;
        String next = other != null ? other.getMenuApp() : null;
        return !TextUtils.equals(current, next);
    }

    /**
     * A null code never matches, because equals(null) is false and null keys are skipped.
     */
    public boolean existInLanguages(String code) {
        for (Language language : languages) {
            if (language.getKey() != null && language.getKey().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first category of the given type in the user's groups, searched depth-first; null if
     * none.
     */
    public Category getCategoryByType(int type) {
        // Walks the tree on every call, with no cache as Company keeps. The area found is known to
        // hold the type, so the second lookup returns non-null.
        CompanyArea area = findAreaWithType(areas, type);
        return area != null ? area.findCategoryByType(type) : null;
    }

    public Category getCategoryById(String id) {
        // A null id yields null, because findCategoryById never matches null.
        CompanyArea area = getGroupByCategoryId(id);
        return area != null ? area.findCategoryById(id) : null;
    }

    /**
     * The first group, depth-first, holding the category with the given id; null if none does.
     */
    public CompanyArea getGroupByCategoryId(String categoryId) {
        return findAreaWithCategory(areas, categoryId);
    }

    /**
     * Returns the first group in depth-first order. A category id repeated in a sub-group is never
     * reached when its parent also holds it.
     */
    private static CompanyArea findAreaWithCategory(ArrayList<CompanyArea> list, String categoryId) {
        if (list == null) {
            return null;
        }
        for (CompanyArea area : list) {
            if (area.findCategoryById(categoryId) != null) {
                return area;
            }
            CompanyArea child = findAreaWithCategory(area.getAreas(), categoryId);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public String getColor() {
        return color;
    }

    public Decoration getDecoration() {
        return decoration;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getHeaderGroups() {
        return headerGroups;
    }

    public String getHeaderHome() {
        return headerHome;
    }

    public String getId() {
        return id;
    }

    public ArrayList<TabMain> getListTabs() {
        return listTabs;
    }

    public int getMenuType() {
        return menuType;
    }

    public int getMode() {
        return mode;
    }

    public String getModeMsg() {
        return modeMsg;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    /**
     * Returns the raw int, like getMode. Neither goes through AppUtils.isTypeOne.
     */
    public int getQuarantined() {
        return quarantined;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public String getThirdColor() {
        return thirdColor;
    }

    public boolean isAlertsEnabled() {
        return AppUtils.isTypeOne(alertsEnabled);
    }

    public boolean isAssignSkillsEnabled() {
        return AppUtils.isTypeOne(assignSkillsEnabled);
    }

    public boolean isChatEnabled() {
        return AppUtils.isTypeOne(chatEnabled);
    }

    public boolean isConvertiblesEnabled() {
        return AppUtils.isTypeOne(convertiblesEnabled);
    }

    public boolean isCreatePersonalGroupEnabled() {
        return AppUtils.isTypeOne(createPersonalGroupEnabled);
    }

    public boolean isCreatePrivatePersonalGroupEnabled() {
        return AppUtils.isTypeOne(createPrivatePersonalGroupEnabled);
    }

    public boolean isInteractiveEnabled() {
        return AppUtils.isTypeOne(interactiveEnabled);
    }

    public boolean isPersonalGroupEnabled() {
        return AppUtils.isTypeOne(personalGroupEnabled);
    }

    public boolean isPersonalWallEnabled() {
        return AppUtils.isTypeOne(personalWallEnabled);
    }

    public boolean isProfileActiveTabInMenu() {
        return AppUtils.isTypeOne(profileActiveTabInMenu);
    }

    public boolean isProfileEnabled() {
        return AppUtils.isTypeOne(profileEnabled);
    }

    public boolean isWorkingHoursEnabled() {
        return AppUtils.isTypeOne(workingHoursEnabled);
    }

    /**
     * The setters store the raw int that the matching getters pass to AppUtils.isTypeOne.
     */
    public void setAlertsEnabled(int alertsEnabled) {
        this.alertsEnabled = alertsEnabled;
    }

    public void setAssignSkillsEnabled(int assignSkillsEnabled) {
        this.assignSkillsEnabled = assignSkillsEnabled;
    }

    public void setChatEnabled(int chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setPersonalGroupEnabled(int personalGroupEnabled) {
        this.personalGroupEnabled = personalGroupEnabled;
    }

    public void setPersonalWallEnabled(int personalWallEnabled) {
        this.personalWallEnabled = personalWallEnabled;
    }

    public void setProfileEnabled(int profileEnabled) {
        this.profileEnabled = profileEnabled;
    }

    public void setSkillsEnabled(int skillsEnabled) {
        this.skillsEnabled = skillsEnabled;
    }
}
