package unnamed;

import android.util.Log;

/**
 * Reports a misuse of the photo editor's public API; the caller then ignores the call.
 */
public final class Logger4 {
    public static void fail(String message) {
        Log.e("PhotoEditor", message);
    }
}
