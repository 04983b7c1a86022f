// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder, ComponentFactory; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public class zzbva extends zzbuz {
    public zzbuz a;
    public HashSet b;

}
