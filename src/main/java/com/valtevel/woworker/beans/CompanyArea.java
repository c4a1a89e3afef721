package com.valtevel.woworker.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group (area) of the company: its sub-areas, categories and interaction flags. Integer flags
 * are read as booleans.
 */
public class CompanyArea implements Serializable {
    /**
     * The int flags are turned into booleans only through AppUtils.isTypeOne in the getters below.
     */
    @SerializedName("admin")
    private int admin;
    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();
    @SerializedName("categories")
    private ArrayList<Category> categories = new ArrayList<>();
    @SerializedName("corporative_chat")
    private int corporativeChat;
    @SerializedName("datetime_utc")
    private String datetimeUtc;
    @SerializedName("description")
    private String description;
    @SerializedName("has_chat")
    private int hasChat;
    @SerializedName("header_url")
    private String headerUrl;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("include_all")
    private int includeAll;
    @SerializedName("individual")
    private int individual;
    @SerializedName("interactive_comment")
    private int interactiveComment;
    @SerializedName("interactive_enabled")
    private int interactiveEnabled;
    @SerializedName("interactive_like")
    private int interactiveLike;
    @SerializedName("interactive_reaction")
    private int interactiveReaction;
    @SerializedName("interactive_share")
    private int interactiveShare;
    @SerializedName("private")
    private int isPrivate;
    @SerializedName("last_message")
    private String lastMessage;
    @SerializedName("meeting_room")
    private int meetingRoom;
    @SerializedName("meeting_room_list")
    private ArrayList<MeetingRoom> meetingRoomList = new ArrayList<>();
    @SerializedName("name")
    private String name;
    @SerializedName("num_comments")
    private int numComments;
    @SerializedName("number_publications")
    private int numberPublications;
    @SerializedName("personal")
    private int personal;
    @SerializedName("priority")
    private int priority;
    @SerializedName("recommended_group")
    private int recommendedGroup;
    @SerializedName("type")
    private String type;
    @SerializedName("user_availability")
    private int userAvailability;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_id_last_message")
    private String userIdLastMessage;
    @SerializedName("user_name_last_message")
    private String userNameLastMessage;

    /**
     * Two areas differ when only one of them exists, or when their names, icons or category
     * counts differ.
     */
    public static boolean isDistinct(CompanyArea first, CompanyArea second) {
        // Two nulls are not distinct, and exactly one null is. For example, (null, null) gives
        // false and (area, null) gives true.
        if (first == null || second == null) {
            return first != second;
        }
        // TextUtils.equals treats two null names or icons as equal. Categories are compared only
        // by count, so two areas whose different categories have the same size count as equal.
        return !TextUtils.equals(first.getName(), second.getName())
                || !TextUtils.equals(first.getIcon(), second.getIcon())
                || first.getCategories().size() != second.getCategories().size();
    }

    /**
     * Returns the first match in list order, or null when none matches.
     */
    public Category findCategoryByType(int type) {
        for (Category category : categories) {
            if (category.getType() == type) {
                return category;
            }
        }
        return null;
    }

    /**
     * A null id never matches, because categories with a null id are skipped and equals(null) is
     * false.
     */
    public Category findCategoryById(String id) {
        for (Category category : categories) {
            if (category.getId() != null && category.getId().equals(id)) {
                return category;
            }
        }
        return null;
    }

    public ArrayList<Category> getCategoriesByType(int type) {
        ArrayList<Category> result = new ArrayList<>();
        for (Category category : categories) {
            if (category.getType() == type) {
                result.add(category);
            }
        }
        return result;
    }

    /**
     * A null parentId matches only categories whose parent is null, and "" does not match null.
     * This differs from groupingCategories, where both mean top level.
     */
    public ArrayList<Category> getCategoriesByTypeAndParent(int type, String parentId) {
        ArrayList<Category> result = new ArrayList<>();
        for (Category category : categories) {
            if (category.getType() == type && TextUtils.equals(category.getParentId(), parentId)) {
                result.add(category);
            }
        }
        return result;
    }

    /**
     * Categories of the given type in which the user can create posts; with interactiveOnly the
     * category must also be interactive.
     */
    public ArrayList<Category> getCreateCategoriesByType(int type, boolean interactiveOnly) {
        // Keeps list order. With interactiveOnly false, the interactive flag is ignored.
        ArrayList<Category> result = new ArrayList<>();
        for (Category category : categories) {
            if (category.getType() == type && category.isCreateEnabled()
                    && (!interactiveOnly || category.isInteractiveEnabled())) {
                result.add(category);
            }
        }
        return result;
    }

    /**
     * Matches a category of any type, needing both flags on the same category.
     */
    public boolean containsCategoryWrite() {
        for (Category category : categories) {
            if (category.isInteractiveEnabled() && category.isCreateEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An area has a wall when it holds a wall category (type 13).
     */
    public boolean hasWall() {
        return findCategoryByType(13) != null;
    }

    /**
     * The categories grouped under the wall category, in their order.
     */
    public ArrayList<Category> getCategoriesWall() {
        ArrayList<Category> result = new ArrayList<>();
        // Only children of the first wall category are collected. Any later category of type 13 is
        // ignored.
        Category wall = findCategoryByType(13);
        if (wall != null) {
            for (Category category : categories) {
                if (TextUtils.equals(category.getParentId(), wall.getId())) {
                    result.add(category);
                }
            }
        }
        return result;
    }

    /**
     * The top-level categories shown as tabs. A user who is not allowed to interact does not get
     * the notice category (type 8).
     */
    public ArrayList<Category> groupingCategories(boolean userAllowed) {
        ArrayList<Category> result = new ArrayList<>();
        for (Category category : categories) {
            // Null and "" parents both count as top level.
            if (!TextUtils.isEmpty(category.getParentId())) {
                continue;
            }
            if (!userAllowed && category.getType() == 8) {
                continue;
            }
            result.add(category);
        }
        return result;
    }

    /**
     * Where the tab of the first category of the given type goes among the grouped tabs; the end
     * of the list when it is not there.
     */
    public int getCategoryPosition(int type, boolean userAllowed) {
        // Must be called with the same userAllowed used to build the tabs, or the index shifts.
        // For example, with tabs [type 8, type 2], type 2 sits at 1 when allowed and at 0 when
        // not.
        ArrayList<Category> grouped = groupingCategories(userAllowed);
        for (int i = 0; i < grouped.size(); i++) {
            if (grouped.get(i).getType() == type) {
                return i;
            }
        }
        // One past the last index. With 3 tabs it returns 3.
        return grouped.size();
    }

    public ArrayList<CompanyArea> getAreas() {
        return areas;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public String getDatetimeUtc() {
        return datetimeUtc;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public ArrayList<MeetingRoom> getMeetingRoomList() {
        return meetingRoomList;
    }

    public String getName() {
        return name;
    }

    public int getNumComments() {
        return numComments;
    }

    public int getNumberPublications() {
        return numberPublications;
    }

    public int getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIdLastMessage() {
        return userIdLastMessage;
    }

    public String getUserNameLastMessage() {
        return userNameLastMessage;
    }

    public boolean hasChat() {
        return AppUtils.isTypeOne(hasChat);
    }

    public boolean isAdmin() {
        return AppUtils.isTypeOne(admin);
    }

    public boolean isCorporativeChat() {
        return AppUtils.isTypeOne(corporativeChat);
    }

    public boolean isIncludeAll() {
        return AppUtils.isTypeOne(includeAll);
    }

    public boolean isIndividual() {
        return AppUtils.isTypeOne(individual);
    }

    public boolean isInteractiveComment() {
        return AppUtils.isTypeOne(interactiveComment);
    }

    public boolean isInteractiveEnabled() {
        return AppUtils.isTypeOne(interactiveEnabled);
    }

    /**
     * Returns the raw int, unlike the other flags, which go through AppUtils.isTypeOne.
     */
    public int isInteractiveLike() {
        return interactiveLike;
    }

    public boolean isInteractiveReaction() {
        return AppUtils.isTypeOne(interactiveReaction);
    }

    public boolean isInteractiveShare() {
        return AppUtils.isTypeOne(interactiveShare);
    }

    public boolean isMeetingRoom() {
        return AppUtils.isTypeOne(meetingRoom);
    }

    public boolean isPersonal() {
        return AppUtils.isTypeOne(personal);
    }

    public boolean isPrivate() {
        return AppUtils.isTypeOne(isPrivate);
    }

    public boolean isRecommendedGroup() {
        return AppUtils.isTypeOne(recommendedGroup);
    }

    /**
     * Must not be null, because every category lookup here iterates it without a check.
     */
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void setDatetimeUtc(String datetimeUtc) {
        this.datetimeUtc = datetimeUtc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInteractiveComment(int interactiveComment) {
        this.interactiveComment = interactiveComment;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setInteractiveLike(int interactiveLike) {
        this.interactiveLike = interactiveLike;
    }

    public void setInteractiveReaction(int interactiveReaction) {
        this.interactiveReaction = interactiveReaction;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumComments(int numComments) {
        this.numComments = numComments;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserAvailability(int userAvailability) {
        this.userAvailability = userAvailability;
    }
}
