// Stand-in for an internal class of Google Mobile Ads (a toString helper), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import unnamed.LinkedValue;

public class zzgvv {
    public LinkedValue c;

    public zzgvv(String name) {
    }
}
