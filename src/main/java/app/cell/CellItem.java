/*
 * Holds what one calendar cell displays: its text, its text and background colors, and an optional
 * border.
 */
package app.cell;

public class CellItem {

    private String text;

    private int backgroundColor;

    private int textColor;

    private CellBorder border;

    /**
     * The border starts non-null, so the factories can set its width directly; only
     * setBorder(null) removes it.
     */
    public CellItem() {
        border = new CellBorder();
    }

    public CellBorder getBorder() {
        return border;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setBorder(CellBorder border) {
        this.border = border;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
