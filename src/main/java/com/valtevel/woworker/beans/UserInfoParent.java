/*
 * Gson-mapped, Serializable parent group of a user info field: an id and a name as strings plus an
 * int order, read-only. UserInfo creates one by default, so getParent still has a value when the
 * JSON omits the parent.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class UserInfoParent implements Serializable {
    @SerializedName("parent_id")
    private String parentId = StringDecoder.decode(-152838655939302L);
    @SerializedName("parent_name")
    private String parentName = StringDecoder.decode(-152842950906598L);
    @SerializedName("parent_order")
    private int parentOrder = 0;

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public int getParentOrder() {
        return parentOrder;
    }
}
