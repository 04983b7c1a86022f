// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import com.google.android.gms.internal.ads.zzbub;

public class HtmlLoadTask implements Runnable {
    public HtmlLoadTask(zzbub engine, String html, byte kind) {
    }

    public void run() {
    }
}
