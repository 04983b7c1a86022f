/*
 * Implements an ads-library interface around a signals object and a session builder, and K returns
 * the signals object as given. o pushes the boolean and the context into the collector held by the
 * builder, and the constructor byte chooses between two wrapped calls on that collector. Failures
 * from the wrapped call are turned into the checked exception that the interface declares.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdoy;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzeng;
import com.google.android.gms.internal.ads.zzenj;
import com.google.android.gms.internal.ads.zzflq;
import com.google.android.gms.internal.ads.zzfmq;
import com.google.android.gms.internal.ads.zzfnh;

public final class SignalCollector2 implements zzdoz {
    public final zzflq signals;
    public final byte kind;
    public final zzeng sessionBuilder;

    public SignalCollector2(zzenj parent, zzeng sessionBuilder, zzflq signals, byte b) {
        this.kind = b;
        this.sessionBuilder = sessionBuilder;
        this.signals = signals;
    }

    @Override // com.google.android.gms.internal.ads.zzdoz
    public final zzflq K() {
        return this.signals;
    }

    @Override // com.google.android.gms.internal.ads.zzdoz
    public final void o(boolean z2, Context context, zzdep zzdepVar) throws zzdoy {
        byte b = this.kind;
        zzeng builder = this.sessionBuilder;
        switch (b) {
            case 0:
                try {
                    // The cast is not covered by the zzfmq catch, so a builder holding some other
                    // type throws ClassCastException unwrapped.
                    zzfnh collector = (zzfnh) builder.b;
                    collector.b(z2);
                    try {
                        // Any Throwable from this call is first wrapped in zzfmq, then the outer
                        // catch rethrows its cause inside zzdoy, so callers see the original
                        // failure as the cause.
                        collector.a.Z2(new ObjectWrapper(context));
                        return;
                    } catch (Throwable th) {
                        throw new zzfmq(th);
                    }
                } catch (zzfmq e) {
                    throw new zzdoy(e.getCause());
                }
            // Every kind other than 0 takes this path, which differs from kind 0 only in the
            // method called with the wrapped context.
            default:
                try {
                    zzfnh collector2 = (zzfnh) builder.b;
                    collector2.b(z2);
                    try {
                        collector2.a.H2(new ObjectWrapper(context));
                        return;
                    } catch (Throwable th2) {
                        throw new zzfmq(th2);
                    }
                } catch (zzfmq e2) {
                    throw new zzdoy(e2.getCause());
                }
        }
    }
}
