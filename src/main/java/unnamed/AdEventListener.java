/*
 * Ad-event listener that stores a kind byte at construction; its N2 callback reads that byte and
 * returns without acting on the event.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzdj;
import com.google.android.gms.ads.internal.client.zze;

public final class AdEventListener extends zzdj {
    public final byte kind;

    public AdEventListener(byte b) {
        this.kind = b;
    }

    @Override
    public final void N2(zze event) {
        byte b = this.kind;
    }
}
