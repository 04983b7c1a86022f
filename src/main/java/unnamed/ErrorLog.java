/*
 * Writes an error with its throwable to the Android log at error level.
 */
package unnamed;

import android.util.Log;

public final class ErrorLog {
    public static void log(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
