package app.util;

import android.util.Log;

/**
 * App logging on top of android.util.Log. Errors go out with their throwable's stack trace;
 * a missing throwable logs just the message.
 */
public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (throwable == null) {
            Log.e(tag, String.valueOf(message));
        } else {
            Log.e(tag, String.valueOf(message), throwable);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }
}
