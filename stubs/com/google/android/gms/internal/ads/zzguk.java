// Stand-in for an internal type of Google Mobile Ads, named by a library role of EditorConfig and by unnamed/OverlayDisplayState; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzguk {
    public int a() {
        return 0;
    }

    public String b() {
        return null;
    }

    public int c() {
        return 0;
    }

    public Boolean d() {
        return null;
    }
}
