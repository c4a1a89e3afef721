package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 for texts carried inside links and for the values the chat server sends encoded
 * (user name and password). A text that is not valid Base64 decodes to itself.
 */
public class LinkEncoder {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return encoded;
        }
    }
}
