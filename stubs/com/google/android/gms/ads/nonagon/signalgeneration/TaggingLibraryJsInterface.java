// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.zzbbp;
import com.google.android.gms.internal.ads.zzfmn;

public class TaggingLibraryJsInterface {
    public Context a;
    public WebView b;
    public SignalAppender c;
    public zzfmn d;
    public ClickRecorder i;

    public interface SignalAppender {
        Uri b(Uri uri, Context context, WebView view, Object activity) throws zzbbp;
    }

    public interface ClickRecorder {
        void b(String url, Object a, Object b, Object c);
    }
}
