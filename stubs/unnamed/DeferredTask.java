// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import com.google.android.gms.ads.internal.util.zzat;

public class DeferredTask implements Runnable {
    public DeferredTask(zzat owner, byte kind) {
    }

    public void run() {
    }
}
