package options;

/**
 * One choice of an options dialog: the label shown to the user and the value handed back when it
 * is chosen.
 */
public class OptionItem {
    private final String label;
    private final Object value;

    /**
     * The constructors set exactly one of value and action; the other stays null.
     */
    private final Runnable action;

    public OptionItem(String label, Object value) {
        this.label = label;
        this.value = value;
        this.action = null;
    }

    /** A choice that runs the action when it is picked. */
    public OptionItem(String label, Runnable action) {
        // The value is null here, so a non-null action marks an action choice.
        this.label = label;
        this.value = null;
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public Object getValue() {
        return value;
    }

    /** The action of the choice, or null for a plain value choice. */
    public Runnable getAction() {
        return action;
    }
}
