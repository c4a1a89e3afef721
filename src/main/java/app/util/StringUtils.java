package app.util;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Config;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * App texts by key, in the current language. Each language has its own table of key to text;
 * a key with no text in the current language falls back to the default language, then to the
 * key itself, so a screen always shows something.
 *
 * The many lookup names (translate, localize, getText, ...) are the same lookup under the names
 * the screens use.
 */
public class StringUtils {

    private static final String DEFAULT_LANGUAGE = "es";

    private static final Map<String, Map<String, String>> texts = new HashMap<>();

    private static String language = null;

    /**
     * Stores the texts of one language, replacing the ones stored before for it.
     */
    public static synchronized void setTexts(String languageCode, Map<String, String> values) {
        texts.put(normalizeCode(languageCode), new HashMap<>(values));
    }

    public static synchronized void setLanguage(String code) {
        language = TextUtils.isEmpty(code) ? null : normalizeCode(code);
    }

    public static synchronized String getLanguage() {
        return language != null ? language : getDefaultLanguage();
    }

    public static String getCurrentLanguage() {
        return getLanguage();
    }

    /**
     * The device language when it is set, otherwise the app's default.
     */
    public static String getDefaultLanguage() {
        String device = Locale.getDefault().getLanguage();
        return TextUtils.isEmpty(device) ? DEFAULT_LANGUAGE : normalizeCode(device);
    }

    /**
     * Keeps the given language when the company offers it, otherwise the company's default one.
     */
    public static String mergeLanguage(String code, Config config) {
        if (config == null || config.existInLanguages(code)) {
            return code;
        }
        String companyDefault = config.getDefaultLanguage();
        return TextUtils.isEmpty(companyDefault) ? code : companyDefault;
    }

    public static synchronized String translate(String key) {
        if (key == null) {
            return "";
        }
        String text = lookup(getLanguage(), key);
        if (text == null) {
            text = lookup(getDefaultLanguage(), key);
        }
        return text != null ? text : key;
    }

    public static String localize(String key) {
        return translate(key);
    }

    public static String getText(String key) {
        return translate(key);
    }

    public static String getString(String key) {
        return translate(key);
    }

    public static String get(String key) {
        return translate(key);
    }

    public static String resolve(String key) {
        return translate(key);
    }

    public static String getLocalized(String key) {
        return translate(key);
    }

    public static String toText(String key) {
        return translate(key);
    }

    public static String resolveString(String key) {
        return translate(key);
    }

    /** The text for the key, or "" for a null key. */
    public static String orEmpty(String key) {
        return key == null ? "" : translate(key);
    }

    public static String safeString(String key) {
        return orEmpty(key);
    }

    /** The text for the key with surrounding white space removed. */
    public static String normalize(String key) {
        return orEmpty(key).trim();
    }

    public static String clean(String key) {
        return normalize(key);
    }

    public static String sanitize(String key) {
        return normalize(key);
    }

    /** The text for the key with its first letter in upper case. */
    public static String capitalize(String key) {
        String text = translate(key);
        if (text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    private static String lookup(String languageCode, String key) {
        Map<String, String> table = texts.get(languageCode);
        if (table == null) {
            return null;
        }
        String text = table.get(key);
        return TextUtils.isEmpty(text) ? null : text;
    }

    private static String normalizeCode(String code) {
        return code == null ? null : code.trim().toLowerCase(Locale.ROOT);
    }
}
