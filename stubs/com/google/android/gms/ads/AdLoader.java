// Stand-in for an internal part of Google Mobile Ads' AdLoader (play-services-ads, not served here), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.client.zzbn;

public class AdLoader {
    public Context b;
    public zzbn c;
}
