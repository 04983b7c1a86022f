// Stand-in for an internal class of Google Analytics for Firebase (measurement), named by a library role of unnamed/DispatchTask; holds only the members those lines call.
package com.google.android.gms.measurement.internal;

public class zzgi {
    public Clock m() {
        return null;
    }

    public interface Clock {
        void m(long time);
    }

    public zzey i;
    public zzlp l;

    public boolean e() {
        return false;
    }

    public static void j(zzey logger) {
    }

    public static void g(zzlp strings) {
    }

    public zzkb s() {
        return null;
    }
}
