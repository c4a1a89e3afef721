package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * One tab of the main menu. Two tabs are equal when type and menu visibility match.
 */
public class TabMain implements Serializable {
    @SerializedName("has_menu_visibility")
    private int hasMenuVisibility;
    @SerializedName("type")
    private int type;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TabMain)) {
            return false;
        }
        TabMain other = (TabMain) o;
        // Compares the raw ints, not the boolean from hasMenuVisibility().
        return type == other.type && hasMenuVisibility == other.hasMenuVisibility;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal tabs hash alike. For example, type 2 with
        // visibility 1 gives 31 * 2 + 1 = 63.
        return 31 * type + hasMenuVisibility;
    }

    public int getType() {
        return type;
    }

    public boolean hasMenuVisibility() {
        return AppUtils.isTypeOne(hasMenuVisibility);
    }
}
