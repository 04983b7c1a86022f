/*
 * Static helpers for the screens: error logging with the throwable through Log.e, and string
 * joining.
 */
package unnamed;

import android.util.Log;

/**
 * Logging and string joining shared by the screens.
 */
public final class ErrorLogger {
    /**
     * Same as log below; both go straight to Log.e under the given tag.
     */
    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void log(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * Appends to the caller's builder, so its earlier content is part of the result and the
     * builder itself stays changed.
     */
    public static String buildString(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
