/*
 * Reads the stored IAB TCF consent string, IABTCF_TCString, from the app's default preferences
 * file.
 */
package unnamed;

import android.content.Context;

public final class TcStringPreferences {

    public final ConsentConfig settings;


    public TcStringPreferences(ConsentConfig settings) {
        if (settings == null) {
            // throw null raises NullPointerException, so a null settings is rejected at
            // construction.
            throw null;
        }
        this.settings = settings;
    }

    public final String getTcStringPrefsName() {

        settings.getClass();
        StringBuilder sb = new StringBuilder();
        Context context = AppContextHolder.context;
        // The file name is the package name plus "_preferences", for example
        // com.example.app_preferences. With no context it becomes just "_preferences".
        String packageName = context != null ? context.getPackageName() : "";
        String str = sb.append(packageName).append("_preferences").toString();
        String tcString = EditorUtils.getSharedPreferencesString(str, "IABTCF_TCString");
        return tcString;

    }
}
