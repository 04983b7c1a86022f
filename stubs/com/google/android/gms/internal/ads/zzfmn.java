// Stand-in for an internal interface of Google Mobile Ads, named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

public interface zzfmn {
    Uri a(Uri uri, Context context, WebView view, Object activity) throws zzbbp;
}
