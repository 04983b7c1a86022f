// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbgm {
    public final Object a = new Object();
    public Holder b;

    public static class Holder {
        public Context context;
    }
}
