// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.android.gms.internal.ads.zzfni;

public class zzap {
    public zzfni f;
    public Object c;

    public Result w5(Object a, Object b, String format, Object d, Object e, Object extras) {
        return null;
    }

    public static class Result {
        public <T> T a() {
            return null;
        }
    }
}
