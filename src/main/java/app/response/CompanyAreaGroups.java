/*
 * Holds the company area tree read from JSON and flattens it into categories keyed by id.
 * collectCategories walks the groups recursively, and the group list is created on demand so every
 * reader sees a non-null list.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;
import java.util.HashMap;

import app.prefs.ApiResponse;

/**
 * List of company areas
 */
public class CompanyAreaGroups extends ApiResponse {
    @SerializedName("groups")
    ArrayList<CompanyArea> groups = new ArrayList<>();

    /**
     * Takes the categories of each group that has any, and otherwise recurses into its sub-areas.
     * A category id already in the map is skipped, but putAll from a recursive call overwrites
     * earlier entries with the same id.
     */
    private HashMap<String, Category> collectCategories(ArrayList<CompanyArea> groups) {
        HashMap<String, Category> hm = new HashMap<>();

        for (CompanyArea g : groups) {
            if (g.getCategories().size() > 0) {
                for (Category c : g.getCategories()) {
                    if (!hm.containsKey(c.getId())) {
                        hm.put(c.getId(), c);
                    }
                }
            } else {
                hm.putAll(collectCategories(g.getAreas()));
            }
        }
        return hm;
    }

    public void addGroup(CompanyArea group) {
        this.groups.add(group);
    }

    public ArrayList<CompanyArea> getGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    /**
     * Removes only the first group with a matching id; g must have a non-null id.
     */
    public void removeGroup(CompanyArea g) {
        boolean removed = false;
        for (int i = 0; i < groups.size() && !removed; i++) {
            CompanyArea ga = groups.get(i);
            if (g.getId().equals(ga.getId())) {
                groups.remove(i);
                removed = true;
            }
        }
    }

    public HashMap<String, Category> getCategoriesById() {
        return collectCategories(getGroups());
    }

    public void setGroups(ArrayList<CompanyArea> groups) {
        this.groups = groups;
    }

    public ArrayList<CompanyArea> getAreas() {
        return getGroups();
    }

    public HashMap<String, Category> getCategories() {
        return getCategoriesById();
    }
}
