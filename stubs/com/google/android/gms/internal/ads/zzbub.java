// Stand-in for an internal class of Google Mobile Ads (JavaScript engine), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzbub {
    public zzcly a;

    public static void n(Runnable task) {
    }

    public void F(String path, Object handler) {
    }
}
