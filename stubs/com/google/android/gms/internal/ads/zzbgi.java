// Stand-in for an internal class of Google Mobile Ads (content queue), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.Collection;

public class zzbgi {
    public final Object a = new Object();
    public Collection c;

    public void b(zzbgh state) {
    }
}
