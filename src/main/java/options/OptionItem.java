package options;

/**
 * One choice of an options dialog: the label shown to the user and the value handed back when it
 * is chosen.
 */
public class OptionItem {
    private final String label;
    private final Object value;

    public OptionItem(String label, Object value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public Object getValue() {
        return value;
    }
}
