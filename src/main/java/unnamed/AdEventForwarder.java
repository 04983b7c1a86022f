/*
 * Relays three callbacks from the zzbxp base to the object in parent.c, which each call casts to
 * zzeos, so c must hold one.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbxp;
import com.google.android.gms.internal.ads.zzeng;
import com.google.android.gms.internal.ads.zzeos;

public final class AdEventForwarder extends zzbxp {
    public final zzeng parent;

    public AdEventForwarder(zzeng parent) {
        this.parent = parent;
    }

    @Override
    public final void L() {
        ((zzeos) this.parent.c).H1();
    }

    /**
     * The string is passed on with a fixed leading 0 as the first argument of i5.
     */
    @Override
    public final void a(String str) {
        ((zzeos) this.parent.c).i5(0, str);
    }

    @Override
    public final void b(zze zze) {
        ((zzeos) this.parent.c).h0(zze);
    }
}
