/*
 * Level-gated wrapper over android.util.Log with a lazily created shared instance, plus a callback
 * that hands its level to a passed-in object. level holds an Android log priority; each log method
 * writes only when level is at or below that method's priority, so a higher level silences
 * lower-priority calls.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzba;
import com.google.android.gms.internal.ads.zzdjz;
import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.ads.zznv;
import com.google.android.gms.internal.ads.zznx;

public final class Logger3 implements zzdjz, zzeb {
    public static volatile Logger3 instance;
    public static final Object LOCK = new Object();
    public final byte kind;
    public final byte level;

    public Logger3(zznv source, int level, zzba first, zzba second) {
        this.kind = (byte) 2;
        this.level = (byte) level;
    }

    public static Logger3 getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                // The shared instance has kind 0 and level 3 (Log.DEBUG), so all four log methods
                // write; the lock makes creation happen once.
                instance = new Logger3((byte) 0, 3);
            }
            return instance;
        }
    }

    /**
     * Caps the text at 20 characters, e.g. a 25-character tag keeps its first 20 and a
     * 12-character tag is kept whole.
     */
    public static String truncateTag(String str) {
        int length = str.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("");
        if (length >= 20) {
            sb.append(str.substring(0, 20));
        } else {
            sb.append(str);
        }
        return sb.toString();
    }

    public final void logDebug(String str, String str2) {
        // Example: with level 5 (Log.WARN), logDebug and logInfo are skipped while logWarn and
        // logError write.
        if (level <= 3) {
            Log.d(str, str2);
        }
    }

    @Override
    public final void b_4(Object obj) {
        // Kind 1 passes level to r3 on the argument; any other kind, including 2 from the first
        // constructor, passes it to c.
        switch (kind) {
            case 1:
                ((zzr) obj).r3(level);
                break;
            default:
                ((zznx) obj).c(level);
                break;
        }
    }

    public final void logError(String str, String str2) {
        if (level <= 6) {
            Log.e(str, str2);
        }
    }

    public final void logErrorWithThrowable(String str, String str2, Throwable th) {
        if (level <= 6) {
            Log.e(str, str2, th);
        }
    }

    public final void logInfo(String str, String str2) {
        if (level <= 4) {
            Log.i(str, str2);
        }
    }

    public final void logWarn(String str, String str2) {
        if (level <= 5) {
            Log.w(str, str2);
        }
    }

    public Logger3(byte kind, int level) {
        this.kind = kind;
        this.level = (byte) level;
    }
}
