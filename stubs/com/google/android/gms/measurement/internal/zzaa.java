// Stand-in for an internal class of Google Analytics for Firebase (measurement), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.measurement.internal;

public final class zzaa {
    public static boolean a() {
        return false;
    }
}
