// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class g7 {
    public ArrayList a;

    public long b;

    public Object c;

    public Object d;

    public Object e;
}
