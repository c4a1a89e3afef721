package app.layout;

/**
 * Tells a grid how many columns to lay out.
 */
public abstract class SpanProvider {

    /**
     * The number of columns each row of the grid holds.
     */
    public abstract int getColumnCount();
}
