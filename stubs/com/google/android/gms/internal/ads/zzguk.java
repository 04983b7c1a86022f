// Stand-in for an internal type of Google Mobile Ads, named by a library role of EditorConfig; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzguk {
    public int a() {
        return 0;
    }

    public String b() {
        return null;
    }
}
