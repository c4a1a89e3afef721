/*
 * Four directions, each tied to an integer code from 0 to 3. fromValue maps a code back to its
 * constant and throws IllegalArgumentException for any other code.
 */
package ui.widget;

public enum Direction {
    LEFT(0), UP(1), RIGHT(2), DOWN(3);

    private int value;

    Direction(int value) {
        this.value = value;
    }

    public static Direction fromValue(int value) {
        for (Direction direction : Direction.values())
            if (direction.value == value)
                return direction;
        throw new IllegalArgumentException();
    }
}
