package app.ui.styled;

/**
 * One line of a list item's text, and whether it is shown in bold.
 */
public class StyledItem {

    private final String text;
    private final boolean bold;

    public StyledItem(String text, boolean bold) {
        this.text = text;
        this.bold = bold;
    }

    public String getText() {
        return text;
    }

    public boolean isBold() {
        return bold;
    }
}
