package app.util;

/**
 * A side of a TextView's compound drawables.
 */
public enum CompoundSide {
    START,
    TOP,
    END,
    BOTTOM
}
