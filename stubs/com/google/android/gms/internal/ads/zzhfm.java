// Stand-in for an internal interface of Google Mobile Ads (a future that knows its failure), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public interface zzhfm {
    Throwable c();
}
