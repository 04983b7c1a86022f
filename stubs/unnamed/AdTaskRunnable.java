// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import com.google.android.gms.ads.internal.util.zzat;

public class AdTaskRunnable implements Runnable {
    public AdTaskRunnable(zzat owner, byte kind) {
    }

    public void run() {
    }
}
