// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzbux;
import com.google.android.gms.internal.ads.zzbuy;
import java.util.ArrayList;

public class DelayedJsLoad implements Runnable {
    public DelayedJsLoad(zzbuy factory, zzbux listener, zzbub engine, ArrayList list, long start, byte kind) {
    }

    public void run() {
    }
}
