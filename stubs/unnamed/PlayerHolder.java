// Stand-in for an internal class of Google Mobile Ads (its bundled ExoPlayer), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import com.google.android.gms.internal.ads.zzeg;
import com.google.android.gms.internal.ads.zzjg;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzpz;
import com.google.android.gms.internal.ads.zzv;

public class PlayerHolder {
    public Player player;
    public Analytics a;

    public void b(zzv format, zzjj evaluation) {
    }

    public static class Player {
        public zzeg listeners;
        public EventHandler eventHandler;
    }

    public static class Analytics {
        public zzpz q;
    }

    public interface EventHandler {
        void handle(zzjg event);
    }
}
