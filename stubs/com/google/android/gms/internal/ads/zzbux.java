// Stand-in for an internal interface of Google Mobile Ads (JavaScript engine listener), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public interface zzbux {
    void c(String where, Throwable error);

    void b();
}
