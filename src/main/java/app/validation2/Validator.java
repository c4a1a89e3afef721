/*
 * One check applied to a string value, a pattern string and an int.
 */
package app.validation2;

/**
 * Validator contract.
 */
public interface Validator {
    boolean validate(String value, String pattern, int length);
}
