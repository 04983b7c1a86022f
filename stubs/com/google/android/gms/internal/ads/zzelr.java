// Stand-in for an internal class of Google Mobile Ads, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.database.sqlite.SQLiteDatabase;
import com.google.android.gms.ads.internal.util.client.zzu;

public final class zzelr {
    public static void d(SQLiteDatabase database, zzu buffer) {
    }
}
