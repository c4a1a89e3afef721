package com.valtevel.woworker.customviews;

/**
 * One option of an action dialog: the title shown and the id (its type) the handler switches on.
 */
public class ActionItem {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Type and id share one field, so setting either replaces the other.
     */
    public int getType() {
        return id;
    }

    public void setType(int type) {
        this.id = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
