// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder, EditorConfig; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzcih {
    public void a(long p0, boolean p1) {
    }

    public void c(long p0, boolean p1) {
    }
}
