// Stand-in for an internal type of Google Mobile Ads, named by a library role of EditorConfig; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzbrm {
    public Object Z(zzcdf p0) {
        return null;
    }
}
