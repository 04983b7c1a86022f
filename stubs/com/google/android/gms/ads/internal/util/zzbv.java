// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.ads.internal.util;

import unnamed.RequestReloadHandler;

public class zzbv {
    public RequestReloadHandler a;
}
