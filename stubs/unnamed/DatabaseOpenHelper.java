// Stand-in for an internal class of AndroidX Room/SQLite (SupportSQLiteOpenHelper), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseOpenHelper {
    public SQLiteDatabase getWritableDatabase() {
        return null;
    }
}
