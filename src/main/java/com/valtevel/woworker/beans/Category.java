package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * A category of a group: its type, flags and how its content opens. Integer flags are read as
 * booleans.
 */
public class Category implements Serializable {
    /**
     * Only allowRotation, alone, commentsEnabled, createEnabled, interactiveEnabled, openInBrowser
     * and reactionsEnabled go through AppUtils.isTypeOne. The other int fields are returned raw by
     * their getters.
     */
    @SerializedName("allow_rotation")
    private int allowRotation;
    @SerializedName("alone")
    private int alone;
    @SerializedName("anonymity_type")
    private int anonymityType;
    @SerializedName("category_informative")
    private int categoryInformative;
    @SerializedName("comments_enabled")
    private int commentsEnabled;
    @SerializedName("create_enabled")
    private int createEnabled;
    @SerializedName("create_restriction")
    private int createRestriction;
    @SerializedName("external_id")
    private String externalId;
    @SerializedName("fullscreen_position")
    private int fullscreenPosition;
    @SerializedName("gallery")
    private int gallery;
    @SerializedName("help_msg")
    private String helpMsg;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("interactive_enabled")
    private int interactiveEnabled;
    @SerializedName("mailbox_procedure")
    private String mailboxProcedure;
    @SerializedName("mailbox_target")
    private String mailboxTarget;
    @SerializedName("name")
    private String name;
    @SerializedName("open_in_browser")
    private int openInBrowser;
    /**
     * A string here, while Comment's parent_id is an int.
     */
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("provider_icon")
    private String providerIcon;
    @SerializedName("reactions_enabled")
    private int reactionsEnabled;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;

    public int getAnonymityType() {
        return anonymityType;
    }

    public int getCategoryInformative() {
        return categoryInformative;
    }

    public int getCreateRestriction() {
        return createRestriction;
    }

    public String getExternalId() {
        return externalId;
    }

    public int getFullscreenPosition() {
        return fullscreenPosition;
    }

    public int getGallery() {
        return gallery;
    }

    public String getHelpMsg() {
        return helpMsg;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMailboxProcedure() {
        return mailboxProcedure;
    }

    public String getMailboxTarget() {
        return mailboxTarget;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getProviderIcon() {
        return providerIcon;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowRotation() {
        return AppUtils.isTypeOne(allowRotation);
    }

    public boolean isAlone() {
        return AppUtils.isTypeOne(alone);
    }

    public boolean isCommentsEnabled() {
        return AppUtils.isTypeOne(commentsEnabled);
    }

    public boolean isCreateEnabled() {
        return AppUtils.isTypeOne(createEnabled);
    }

    public boolean isInteractiveEnabled() {
        return AppUtils.isTypeOne(interactiveEnabled);
    }

    public boolean isOpenInBrowser() {
        return AppUtils.isTypeOne(openInBrowser);
    }

    public boolean isReactionsEnabled() {
        return AppUtils.isTypeOne(reactionsEnabled);
    }

    /**
     * Takes the raw int, in the same encoding that isCreateEnabled reads.
     */
    public void setCreateEnabled(int createEnabled) {
        this.createEnabled = createEnabled;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setHelpMsg(String helpMsg) {
        this.helpMsg = helpMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Takes the raw int, in the same encoding that isInteractiveEnabled reads.
     */
    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
