/*
 * Records one timestamp per key in the FirebaseAppHeartBeat SharedPreferences file and allows at
 * most one recording per day, judged by the dd/MM/yyyy plus zone text of DATE_FORMAT.
 * tryRecordHeartBeat is synchronized, so the read, compare and write for a key do not interleave
 * between callers on one instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HeartBeatStore {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy z");
    public static HeartBeatStore instance = null;
    public final SharedPreferences prefs;

    public HeartBeatStore(Context context) {
        this.prefs = context.getSharedPreferences("FirebaseAppHeartBeat", 0);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", 0);
    }

    public final synchronized boolean tryRecordHeartBeat(long j, String str) {
        if (!this.prefs.contains(str)) {
            this.prefs.edit().putLong(str, j).apply();
            return true;
        } else if (DATE_FORMAT.format(new Date(this.prefs.getLong(str, -1))).equals(DATE_FORMAT.format(new Date(j)))) {
            return false;
        } else {
            this.prefs.edit().putLong(str, j).apply();
            return true;
        }
    }
}
