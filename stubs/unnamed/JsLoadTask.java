// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import com.google.android.gms.internal.ads.zzbub;

public class JsLoadTask implements Runnable {
    public JsLoadTask(zzbub engine, String script, byte kind) {
    }

    public void run() {
    }
}
