// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/Logger3; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzba {
}
