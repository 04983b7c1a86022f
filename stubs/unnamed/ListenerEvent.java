// Stand-in for an internal class of Google Mobile Ads (its bundled ExoPlayer), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import com.google.android.gms.internal.ads.zzbv;

public class ListenerEvent {
    public ListenerEvent(zzbv update) {
    }
}
