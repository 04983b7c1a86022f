// Stand-in for an internal type of Google Analytics for Firebase (measurement), named by a library role of TaskRunnable; holds only the members those lines call.
package com.google.android.gms.measurement.internal;

public class zzab {
    public zzab(String p0, String p1, zzll p2, long p3, boolean p4, String p5, Object p6, long p7, Object p8, long p9, zzav p10) {
    }
}
