// Stand-in for an internal type of Google Mobile Ads, named by a library role of EditorConfig; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;

public class zzdmv {
    public Object a(zzbc p0) {
        return null;
    }
}
