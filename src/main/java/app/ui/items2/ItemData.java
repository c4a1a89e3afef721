/*
 * Plain holder for one list entry: an int id, two display strings and a selection flag that starts
 * false and changes only through setSelected. ItemListView passes a count string as the title.
 */
package app.ui.items2;

public class ItemData {

    private int id;
    private String title;
    private String subtitle;
    private boolean selected;

    public ItemData(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        selected = false;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
