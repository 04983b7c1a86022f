// Stand-in for an internal exception of Google Mobile Ads, named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzbbp extends Exception {
}
