/*
 * Exposes a fixed maximum item count of 6 through an instance method.
 */
package app.constants;

public class ItemLimits {
    public int getMaxItems() {
        return 6;
    }
}
