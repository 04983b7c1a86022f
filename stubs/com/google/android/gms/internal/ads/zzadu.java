// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzadu implements zzni {
    public zzadu(zzadr p0) {
    }

    public zzaer E0;

    public Object N;

    public void w0(Object p0) {
    }
}
