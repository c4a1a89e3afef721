package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A ticket category (type), with its permissions and pending counters.
 */
public class TypeTicket implements Serializable {
    /**
     * Permission, hide and counter values stay raw ints with no boolean getters, so callers decide
     * which values mean yes.
     */
    @SerializedName("can_create")
    private int canCreate;
    @SerializedName("can_interactive")
    private int canInteractive;
    @SerializedName("can_manage")
    private int canManage;
    /**
     * The category_ values come from keys separate from can_create and can_manage. Each is
     * returned as read, with no combining.
     */
    @SerializedName("category_can_create")
    private int categoryCanCreate;
    @SerializedName("category_can_manage")
    private int categoryCanManage;
    @SerializedName("category_created_pending")
    private int categoryCreatedPending;
    @SerializedName("category_managed_pending")
    private int categoryManagedPending;
    @SerializedName("category_managed_planned")
    private int categoryManagedPlanned;
    /**
     * Categories nest: each child is a TypeTicket with its own children, so walking the tree takes
     * recursion. An omitted key gives an empty list.
     */
    @SerializedName("children")
    private ArrayList<TypeTicket> children = new ArrayList<>();
    @SerializedName("description")
    private String description;
    @SerializedName("hide")
    private int hide;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id_ticket_category")
    private int idTicketCategory;
    @SerializedName("instructions")
    private String instructions;
    @SerializedName("name")
    private String name;
    @SerializedName("ticket_category_key_id")
    private int ticketCategoryKeyId;
    @SerializedName("ticket_category_type_id")
    private int ticketCategoryTypeId;

    public int getCanCreate() {
        return canCreate;
    }

    public int getCanInteractive() {
        return canInteractive;
    }

    public int getCanManage() {
        return canManage;
    }

    public int getCategoryCanCreate() {
        return categoryCanCreate;
    }

    public int getCategoryCanManage() {
        return categoryCanManage;
    }

    public int getCategoryCreatedPending() {
        return categoryCreatedPending;
    }

    public int getCategoryManagedPending() {
        return categoryManagedPending;
    }

    public int getCategoryManagedPlanned() {
        return categoryManagedPlanned;
    }

    public ArrayList<TypeTicket> getChildren() {
        return children;
    }

    public String getDescription() {
        return description;
    }

    public int getHide() {
        return hide;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdTicketCategory() {
        return idTicketCategory;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getName() {
        return name;
    }

    public int getTicketCategoryKeyId() {
        return ticketCategoryKeyId;
    }

    public int getTicketCategoryTypeId() {
        return ticketCategoryTypeId;
    }
}
