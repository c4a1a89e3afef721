package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's company: its areas, tabs, languages and colours, with lookups over the categories of
 * all its areas.
 */
public class Company implements Serializable {
    /**
     * Empty, not null, when the JSON has no "areas" key, since Gson keeps field initializers when
     * it can use the no-arg constructor. An explicit null in the JSON still replaces it.
     */
    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();
    @SerializedName("assign_skills_enabled")
    private int assignSkillsEnabled;
    @SerializedName("color")
    private String color;
    @SerializedName("default_language")
    private String defaultLanguage;
    @SerializedName("external_content")
    private ArrayList<ExternalContent> externalContent = new ArrayList<>();
    @SerializedName("has_chat")
    private int hasChat;
    @SerializedName("has_create_events")
    private int hasCreateEvents;
    @SerializedName("has_event")
    private int hasEvent;
    @SerializedName("has_surveys")
    private int hasSurveys;
    @SerializedName("home_icon")
    private String homeIcon;
    @SerializedName("id")
    private String id;
    @SerializedName("interactive_enabled")
    private int interactiveEnabled;
    @SerializedName("languages")
    private ArrayList<Language> languages = new ArrayList<>();
    @SerializedName("list_tabs")
    private ArrayList<TabMain> listTabs = new ArrayList<>();
    @SerializedName("logo_bn")
    private String logoBn;
    @SerializedName("name")
    private String name;
    @SerializedName("personal_wall_enabled")
    private int personalWallEnabled;
    @SerializedName("second_color")
    private String secondColor;
    @SerializedName("skills_enabled")
    private int skillsEnabled;
    @SerializedName("third_color")
    private String thirdColor;

    /**
     * Built on first use from the areas' categories and kept, so callers share one instance.
     */
    private transient HashMap<Integer, Category> mapCategoriesTypes;
    /**
     * Keyed by category id. Transient, so neither Java serialization nor Gson's defaults keep it,
     * and it is rebuilt on first use after a reload.
     */
    private transient HashMap<String, Category> mapCategories;

    /**
     * The first category of the given type in any area, searched depth-first; null if none.
     */
    public Category getCategoryByType(int type) {
        return getMapCategoriesTypes().get(type);
    }

    /**
     * When two categories share an id, this returns the last one met depth-first, because the id
     * map overwrites. Null when no category has the id.
     */
    public Category getCategoryById(String id) {
        return getMapCategories().get(id);
    }

    /**
     * Searches the area tree depth-first; null when no area has that id.
     */
    public CompanyArea getAreaById(String id) {
        return findArea(areas, id);
    }

    /**
     * A parent is tested before its sub-areas, and a sub-tree is finished before the next sibling.
     * A null id matches nothing, not even areas whose id is null.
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
     * Areas, in tree order, that have at least one category of the given type.
     */
    public ArrayList<CompanyArea> getAreasWithPublications(int categoryType) {
        ArrayList<CompanyArea> result = new ArrayList<>();
        collectAreasWithType(areas, categoryType, result);
        return result;
    }

    /**
     * Each area is added at most once, before its descendants. Only the area's own categories
     * count, not its sub-areas'.
     */
    private static void collectAreasWithType(ArrayList<CompanyArea> list, int categoryType, ArrayList<CompanyArea> result) {
        if (list == null) {
            return;
        }
        for (CompanyArea area : list) {
            if (area.findCategoryByType(categoryType) != null) {
                result.add(area);
            }
            collectAreasWithType(area.getAreas(), categoryType, result);
        }
    }

    /**
     * False when the tab list is empty.
     */
    public boolean isActiveTab(int type) {
        for (TabMain tab : listTabs) {
            if (tab.getType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null code never matches, since equals(null) is false and null keys are skipped.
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
     * Either getter builds both maps. They are never rebuilt, so areas or categories changed after
     * the first call are not reflected.
     */
    public HashMap<Integer, Category> getMapCategoriesTypes() {
        if (mapCategoriesTypes == null) {
            buildMaps();
        }
        return mapCategoriesTypes;
    }

    public HashMap<String, Category> getMapCategories() {
        if (mapCategories == null) {
            buildMaps();
        }
        return mapCategories;
    }

    /**
     * Both maps must exist before addCategories runs, because it writes into them directly.
     */
    private void buildMaps() {
        mapCategoriesTypes = new HashMap<>();
        mapCategories = new HashMap<>();
        addCategories(areas);
    }

    private void addCategories(ArrayList<CompanyArea> list) {
        if (list == null) {
            return;
        }
        for (CompanyArea area : list) {
            for (Category category : area.getCategories()) {
                // Keeps the first category of each type in depth-first order, which
                // getCategoryByType relies on. An unconditional put would keep the last one.
                if (!mapCategoriesTypes.containsKey(category.getType())) {
                    mapCategoriesTypes.put(category.getType(), category);
                }
                mapCategories.put(category.getId(), category);
            }
            // Sub-areas are visited after the area's own categories, so a parent's category wins a
            // type over its children's.
            addCategories(area.getAreas());
        }
    }

    /**
     * The live list. Changes made after the category maps are built leave those maps stale.
     */
    public ArrayList<CompanyArea> getAreas() {
        return areas;
    }

    public String getColor() {
        return color;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public ArrayList<ExternalContent> getExternalContent() {
        return externalContent;
    }

    public String getHomeIcon() {
        return homeIcon;
    }

    public String getId() {
        return id;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public ArrayList<TabMain> getListTabs() {
        return listTabs;
    }

    public String getLogoBn() {
        return logoBn;
    }

    public String getName() {
        return name;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public String getThirdColor() {
        return thirdColor;
    }

    public boolean hasChat() {
        return AppUtils.isTypeOne(hasChat);
    }

    public boolean hasCreateEvents() {
        return AppUtils.isTypeOne(hasCreateEvents);
    }

    public boolean hasEvent() {
        return AppUtils.isTypeOne(hasEvent);
    }

    public boolean hasSurveys() {
        return AppUtils.isTypeOne(hasSurveys);
    }

    public boolean isAssignSkillsEnabled() {
        return AppUtils.isTypeOne(assignSkillsEnabled);
    }

    public boolean isInteractiveEnabled() {
        return AppUtils.isTypeOne(interactiveEnabled);
    }

    public boolean isPersonalWallEnabled() {
        return AppUtils.isTypeOne(personalWallEnabled);
    }

    public boolean isSkillsEnabled() {
        return AppUtils.isTypeOne(skillsEnabled);
    }
}
