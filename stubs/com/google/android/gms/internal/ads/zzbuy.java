// Stand-in for an internal class of Google Mobile Ads (JavaScript engine factory), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbuy {
    public Context b;
    public String c;
    public Object d;

    public int h;

    public int g;
}
