/*
 * Holds one Gson-mapped user profile field: display metadata, a parent group, an optional document
 * link and a list of values, and it is Serializable. Its int flags are read as booleans through
 * AppUtils.isTypeOne, and getValueInfo formats date-like values by type. equals and hashCode set
 * its identity in collections.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

import app.util.DateUtils;

import com.valtevel.woworker.utils.AppUtils;

public class UserInfo implements Serializable {
    public static final String KEY = StringDecoder.decode(-157691968983782L);
    @SerializedName("user_info_id")
    private int userInfoId = 0;
    @SerializedName("type")
    private int type = 0;
    @SerializedName("title")
    private String title = StringDecoder.decode(-157661904212710L);
    @SerializedName("value")
    private String value = StringDecoder.decode(-157666199180006L);
    @SerializedName("hidden")
    private int hidden = 0;
    @SerializedName("icon")
    private String icon = StringDecoder.decode(-157670494147302L);
    @SerializedName("key")
    private String key = StringDecoder.decode(-157674789114598L);
    @SerializedName("visible_to_user")
    private int visibleToUser = 0;
    @SerializedName("editable_by_user")
    private int editableByUser = 0;
    @SerializedName("order")
    private int order = 0;
    @SerializedName("parent")
    private UserInfoParent parent = new UserInfoParent();
    /**
     * -1 means unset; isHiddenEditable replaces it with editableByUser on first use.
     */
    @SerializedName("hidden_editable")
    private int hiddenEditable = -1;
    @SerializedName("max_count")
    private int maxCount = 0;
    @SerializedName("document_url")
    private String document_url = StringDecoder.decode(-157679084081894L);
    @SerializedName("document_id")
    private String document_id = StringDecoder.decode(-157683379049190L);
    @SerializedName("url")
    private String url = StringDecoder.decode(-157687674016486L);
    @SerializedName("id_type_user_info")
    private int idTypeUserInfo = 0;
    @SerializedName("verified")
    private int verified = 0;
    @SerializedName("verifiable")
    private int verifiable = 0;
    /**
     * Gson can set this to null when the JSON value is null, which getValues repairs.
     */
    @SerializedName("values")
    private ArrayList<DefaultContent> values = new ArrayList<>();
    @SerializedName("highlight_type")
    private int highlightType = 0;

    public String getDocument_id() {
        return document_id;
    }

    public String getDocument_url() {
        return document_url;
    }

    public int getHighlightType() {
        return highlightType;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdTypeUserInfo() {
        return idTypeUserInfo;
    }

    public String getKey() {
        return key;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getOrder() {
        return order;
    }

    public UserInfoParent getParent() {
        return parent;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public String getValue() {
        return value;
    }

    public boolean isEditableByUser() {
        return AppUtils.isTypeOne(editableByUser);
    }

    public boolean isHidden() {
        return AppUtils.isTypeOne(hidden);
    }

    public boolean isVisibleToUser() {
        return AppUtils.isTypeOne(visibleToUser);
    }

    public boolean isVerified() {
        return AppUtils.isTypeOne(verified);
    }

    public boolean isVerifiable() {
        return AppUtils.isTypeOne(verifiable);
    }

    /**
     * Equality uses id, type, title, icon and key. title, icon and key are null-checked here, and
     * icon and key in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInfo userInfo = (UserInfo) o;

        // hashCode uses only icon and key, both checked here, so equal objects always hash alike.
        if (userInfoId != userInfo.userInfoId) return false;
        if (type != userInfo.type) return false;
        if (title != null ? !title.equals(userInfo.title) : userInfo.title != null) return false;
        if (icon != null ? !icon.equals(userInfo.icon) : userInfo.icon != null) return false;
        return key != null ? key.equals(userInfo.key) : userInfo.key == null;
    }

    /**
     * Lazy default: the -1 sentinel is replaced by editableByUser on the first call and then kept,
     * so this getter changes the object's state.
     */
    public boolean isHiddenEditable() {
        if (hiddenEditable == -1) {
            hiddenEditable = editableByUser;
        }
        return AppUtils.isTypeOne(hiddenEditable);
    }

    /**
     * Never returns null: a null list is replaced by an empty one stored in the field, so
     * additions made through the result persist.
     */
    public ArrayList<DefaultContent> getValues() {
        if (values == null) {
            values = new ArrayList<>();
        }
        return values;
    }

    @Override
    public int hashCode() {
        int result = icon != null ? icon.hashCode() : 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        return result;
    }

    /**
     * Types 10 and 15 go through DateUtils.formatValue in mode 1 and type 11 in mode 2. Every
     * other type returns the raw value unchanged.
     */
    public String getValueInfo() {
        if (type == 10) {
            return DateUtils.formatValue(value, 1);
        } else if (type == 11) {
            return DateUtils.formatValue(value, 2);
        } else if (type == 15) {
            return DateUtils.formatValue(value, 1);
        } else {
            return value;
        }
    }

    /**
     * Stores 1 for true and 0 for false, the int form that isVerified reads back.
     */
    public void setVerified(boolean verified){
        if(verified){
            this.verified = 1;
        }else{
            this.verified = 0;
        }
    }
}
