package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coworker (user) of the company as listed in groups, searches and chats.
 */
public class Coworker implements Serializable {
    /**
     * These flags arrive as ints and are read back as booleans through AppUtils.isTypeOne.
     * blockType and userAvailability stay plain ints.
     */
    @SerializedName("admin")
    private int admin;
    @SerializedName("block_type")
    private int blockType;
    /**
     * completeName is not rebuilt by setName or setLastName, so after either setter it may no
     * longer match them.
     */
    @SerializedName("complete_name")
    private String completeName;
    @SerializedName("delegations")
    private String delegations;
    @SerializedName("follow")
    private int follow;
    @SerializedName("follows_me")
    private int followsMe;
    @SerializedName("guest")
    private int guest;
    @SerializedName("has_user_info")
    private int hasUserInfo;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("name")
    private String name;
    @SerializedName("number_publications")
    private int numberPublications;
    @SerializedName("preregistered")
    private int preregistered;
    @SerializedName("user_availability")
    private int userAvailability;
    /**
     * Empty by default, so getUserInfo is non-null when the key is absent. The hasUserInfo flag is
     * separate and is not derived from this list.
     */
    @SerializedName("user_info")
    private ArrayList<UserInfo> userInfo = new ArrayList<>();

    public int getBlockType() {
        return blockType;
    }

    public String getCompleteName() {
        return completeName;
    }

    public String getDelegations() {
        return delegations;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public int getNumberPublications() {
        return numberPublications;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public ArrayList<UserInfo> getUserInfo() {
        return userInfo;
    }

    public boolean hasUserInfo() {
        return AppUtils.isTypeOne(hasUserInfo);
    }

    public boolean isAdmin() {
        return AppUtils.isTypeOne(admin);
    }

    public boolean isFollow() {
        return AppUtils.isTypeOne(follow);
    }

    public boolean isFollowsMe() {
        return AppUtils.isTypeOne(followsMe);
    }

    public boolean isGuest() {
        return AppUtils.isTypeOne(guest);
    }

    public boolean isPreregistered() {
        return AppUtils.isTypeOne(preregistered);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
