// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public class zzat {
    public Context a;
    public Object d;
    public Object e;
}
