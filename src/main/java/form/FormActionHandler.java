package form;

/**
 * The pending action of a form screen (such as sending it), run when the user confirms.
 */
public interface FormActionHandler {

    /**
     * Takes no arguments; the action has to carry whatever state it needs.
     */
    void execute();
}
