package records;

/**
 *  The type PushMessage.
 */
public class PushMessage {

    private String id;
    private String name;
    private String label;
    private String description;
    private String value;
    private final String code;
    private String group;
    private int priority;
    private String tag;
    private String extra;

    /**
     * Instantiates a new PushMessage.
     *
     * @param id          the id
     * @param name        the name
     * @param label       the label
     * @param description the description
     * @param value       the value
     * @param code        the code
     * @param group       the group
     * @param priority    the priority
     * @param tag         the tag
     * @param extra       the extra
     */
    public PushMessage(String id, String name, String label, String description,
                   String value, String code, String group, int priority,
                   String tag, String extra) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.description = description;
        this.value = value;
        this.code = code;
        this.group = group;
        this.priority = priority;
        this.tag = tag;
        this.extra = extra;
    }

    /**
     * Gets label.
     *
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Gets code.
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets tag.
     *
     * @return the tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * Gets description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets priority.
     *
     * @return the priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Gets extra.
     *
     * @return the extra
     */
    public String getExtra() {
        return extra;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /*
     * The same fields under the names the push notifications use: a stored notification is kept
     * as (type, title, message, receiver, sender, app id, sound, multi action, tag, sender image)
     * in the constructor's order.
     */

    public String getType() {
        return id;
    }

    public String getTitle() {
        return name;
    }

    public String getMessage() {
        return label;
    }

    public String getReceiver() {
        return description;
    }

    public String getSender() {
        return value;
    }

    public String getAppId() {
        return code;
    }

    public int getMultiAction() {
        return priority;
    }

    public String getSenderImage() {
        return extra;
    }
}
