/*
 * Keeps one static list of validators, added and removed by hand, in registration order. checkAll
 * runs every validator even after one fails, and returns true only when all pass or none are
 * registered.
 */
package app.validation2;

import java.util.ArrayList;

/**
 * Registry holding all active validators.
 */
public class ValidatorRegistry {

    private static final ArrayList<Validator> validators = new ArrayList<>();

    public static boolean checkAll(String s1, String s2, int id) {

        boolean valid = true;

        for (Validator validator : validators) {
            boolean current = validator.validate(s1, s2, id);
            if (valid) {
                valid = current;
            }
        }

        return valid;
    }

    public static void register(Validator validator) {
        // Duplicates are allowed, and unregister removes only the first equal entry.
        validators.add(validator);
    }

    public static void unregister(Validator validator) {
        validators.remove(validator);
    }
}
