package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A ticket (request or incidence) with its category, status, messages, documents and the actions
 * the user may run on it.
 */
public class Ticket implements Serializable {
    @SerializedName("actions")
    private ArrayList<ActionTicket> actions = new ArrayList<>();
    @SerializedName("assignable_users")
    private ArrayList<AssignableTicket> assignableUsers = new ArrayList<>();
    @SerializedName("calendar_color")
    private String calendarColor;
    @SerializedName("calendar_end_date")
    private String calendarEndDate;
    @SerializedName("calendar_start_date")
    private String calendarStartDate;
    @SerializedName("can_interactive")
    private int canInteractive;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("checked")
    private boolean checked;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("documents")
    private ArrayList<AttachedDocument> documents = new ArrayList<>();
    @SerializedName("documents_info")
    private ArrayList<AttachedDocument> documentsInfo = new ArrayList<>();
    @SerializedName("filenames")
    private ArrayList<AssignableTicket> filenames = new ArrayList<>();
    @SerializedName("guid")
    private String guid;
    @SerializedName("has_security_pin")
    private int hasSecurityPin;
    @SerializedName("hide_block_comments")
    private int hideBlockComments;
    @SerializedName("id_status")
    private int idStatus;
    @SerializedName("id_ticket_category")
    private int idTicketCategory;
    @SerializedName("id_user")
    private String idUser;
    @SerializedName("labor_request_finish_date")
    private String laborRequestFinishDate;
    @SerializedName("labor_request_start_date")
    private String laborRequestStartDate;
    @SerializedName("last_message")
    private MsgChat lastMessage;
    @SerializedName("level_id")
    private int levelId;
    @SerializedName("levelname")
    private String levelname;
    @SerializedName("levels")
    private ArrayList<LevelTicket> levels = new ArrayList<>();
    @SerializedName("messages")
    private ArrayList<MsgChat> messages = new ArrayList<>();
    @SerializedName("receipt_date")
    private String receiptDate;
    @SerializedName("status_color")
    private String statusColor;
    @SerializedName("status_name")
    private String statusName;
    @SerializedName("ticket_category_type_id")
    private int ticketCategoryTypeId;
    @SerializedName("user_name")
    private String userName;

    @SerializedName("show_qr")
    private int showQr;

    /**
     * Flips the selection used by the multi-select ticket list.
     */
    public void toggleChecked() {
        checked = !checked;
    }

    public boolean containsAction(int type) {
        return getActionByType(type) != null;
    }

    /**
     * The action of the given type, or null when the ticket does not offer it.
     */
    public ActionTicket getActionByType(int type) {
        for (ActionTicket action : actions) {
            if (action.getId() == type) {
                return action;
            }
        }
        return null;
    }

    public boolean showQr() {
        return showQr == 1;
    }

    public ArrayList<ActionTicket> getActions() {
        return actions;
    }

    public ArrayList<AssignableTicket> getAssignableUsers() {
        return assignableUsers;
    }

    public String getCalendarColor() {
        return calendarColor;
    }

    public String getCalendarEndDate() {
        return calendarEndDate;
    }

    public String getCalendarStartDate() {
        return calendarStartDate;
    }

    public int getCanInteractive() {
        return canInteractive;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<AttachedDocument> getDocuments() {
        return documents;
    }

    public ArrayList<AttachedDocument> getDocumentsInfo() {
        return documentsInfo;
    }

    public ArrayList<AssignableTicket> getFilenames() {
        return filenames;
    }

    public String getGuid() {
        return guid;
    }

    public int getHideBlockComments() {
        return hideBlockComments;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public int getIdTicketCategory() {
        return idTicketCategory;
    }

    public String getIdUser() {
        return idUser;
    }

    public String getLaborRequestFinishDate() {
        return laborRequestFinishDate;
    }

    public String getLaborRequestStartDate() {
        return laborRequestStartDate;
    }

    public MsgChat getLastMessage() {
        return lastMessage;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getLevelname() {
        return levelname;
    }

    public ArrayList<LevelTicket> getLevels() {
        return levels;
    }

    public ArrayList<MsgChat> getMessages() {
        return messages;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getTicketCategoryTypeId() {
        return ticketCategoryTypeId;
    }

    public String getUserName() {
        return userName;
    }

    public int hasSecurityPin() {
        return hasSecurityPin;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLastMessage(MsgChat lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setSecurityPin(int securityPin) {
        this.hasSecurityPin = securityPin;
    }
}
