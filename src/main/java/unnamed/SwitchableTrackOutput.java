/*
 * Forwards each track-output call to either the primary output given at construction or a zzagl
 * fallback it creates itself, checking the usingFallback flag afresh on every call. The flag
 * starts false, so calls go to the primary until other code sets it; after that the next call goes
 * to the fallback.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagl;
import com.google.android.gms.internal.ads.zzahe;
import com.google.android.gms.internal.ads.zzahz;
import com.google.android.gms.internal.ads.zzaia;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzj;
import com.google.android.gms.internal.ads.zzzl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchableTrackOutput extends zzahe {
    public final zzzl primaryOutput;
    public final zzagl fallbackOutput;
    /**
     * Atomic, so a change made on another thread is seen by the next forwarded call.
     */
    public final AtomicBoolean usingFallback;

    @Override
    public final void a(int i, zzey zzeyVar) {
        getDelegate().a(i, zzeyVar);
    }

    @Override
    public final int c(zzj zzjVar, int i, boolean z) {
        return getDelegate().c(zzjVar, i, z);
    }

    @Override
    public final int d(zzj zzjVar, int i, boolean z) {
        return getDelegate().d(zzjVar, i, z);
    }

    @Override
    public final void e(long j, int i, int i2, int i3, zzahz zzahzVar) {
        getDelegate().e(j, i, i2, i3, zzahzVar);
    }

    @Override
    public final void f(zzey zzeyVar, int i, int i2) {
        getDelegate().f(zzeyVar, i, i2);
    }

    public final zzaia getDelegate() {
        if (this.usingFallback.get()) {
            return this.fallbackOutput;
        }
        return this.primaryOutput;
    }

    public SwitchableTrackOutput(zzzl zzzlVar) {
        super(zzzlVar);
        this.primaryOutput = zzzlVar;
        this.fallbackOutput = new zzagl();
        this.usingFallback = new AtomicBoolean(false);
    }
}
