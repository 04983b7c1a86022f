// Stand-in for an internal type of Google Analytics for Firebase (measurement), named by a library role of TaskRunnable; holds only the members those lines call.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class zzlp {
    public zzav q0(String p0, String p1, Bundle p2, String p3, long p4, boolean p5) {
        return null;
    }
}
