// Stand-in for an internal class of Google Mobile Ads (its bundled ExoPlayer's analytics event), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import com.google.android.gms.internal.ads.zzji;
import com.google.android.gms.internal.ads.zznv;

public class ReportCallback {
    public ReportCallback(zznv eventTime, zzji format) {
    }
}
