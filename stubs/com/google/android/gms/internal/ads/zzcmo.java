// Stand-in for an internal class of Google Mobile Ads (ad web view factory), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public final class zzcmo {
    public static zzcly a(Object... arguments) {
        return null;
    }
}
