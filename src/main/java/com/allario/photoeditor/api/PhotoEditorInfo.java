package com.allario.photoeditor.api;

import android.util.Log;

/**
 * Informations générales sur le SDK (version, etc.).
 */
public final class PhotoEditorInfo {

    private static final String TAG = "PhotoEditor";
    /**
     * Returned by getVersion and written to Logcat each time a PhotoEditorView initialises.
     */
    private static final String VERSION = "2.5";

    private PhotoEditorInfo() {
        // Utils class - no instances
    }

    /**
     * @return La version du SDK Photo Editor.
     */
    public static String getVersion() {
        return VERSION;
    }

    /**
     * Log la version du SDK dans Logcat.
     */
    public static void logVersion() {
        // Logged at info level under the PhotoEditor tag. Every PhotoEditorView constructor calls
        // this through init.
        Log.i(TAG, "Acme Photo Editor v" + VERSION);
    }
}
