/*
 * A validator whose isValid always returns true.
 */
package app.validation;

public class Validator {
    public boolean isValid() {
        return true;
    }
}
