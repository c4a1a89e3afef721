package strings;

/**
 * The app's hidden strings: each call site names its text by an id. Nothing is decoded here: each id
 * gives its own stand-in text, the same for the same id and different for different ids.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(long id) {
        // Each id maps to its own text: 42 gives "_42", and -1 gives "_-1".
        return "_" + id;
    }

    /**
     * a, decrypt and getStrings all return exactly what decode does.
     */
    public static String a(long id) {
        return decode(id);
    }

    public static String decrypt(long id) {
        return decode(id);
    }

    public static String getStrings(long id) {
        return decode(id);
    }
}
