// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import com.google.android.gms.ads.internal.util.zzbv;
import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzbuy;

public class RequestReloadHandler {
    public RequestReloadHandler(zzbuy factory, zzbub engine, zzbv holder) {
    }
}
