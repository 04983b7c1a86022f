/*
 * Packs one of four deferred calls into a Runnable: the kind byte picks the static method, and
 * target, payload and flag carry its arguments. The first and third constructors fix kind to 0 and
 * 1. The general constructor lets the caller choose any kind. run() casts the stored objects back
 * to the types the chosen call needs.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;

public final class DispatchRunnable3 implements Runnable {
    public final byte kind;
    public final boolean flag;
    public final Object target;
    public final Object payload;

    public DispatchRunnable3(com.applovin.impl.i0 owner, boolean flag, Runnable task) {
        this.kind = 0;
        this.target = owner;
        this.flag = flag;
        this.payload = task;
    }

    /**
     * Kind 2 needs a MaxAdRevenueListener target and a MaxAd payload; any other kind beyond 0 and
     * 1 needs a MaxAdRequestListener and a String. A wrong pairing fails with ClassCastException
     * only when run() executes.
     */
    public DispatchRunnable3(byte kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.payload = payload;
    }

    public DispatchRunnable3(com.inmobi.media.l70 owner, com.inmobi.media.e80 adapter, boolean flag) {
        this.kind = 1;
        this.target = owner;
        this.payload = adapter;
        this.flag = flag;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                com.applovin.impl.i0.c((com.applovin.impl.i0) target, flag, (Runnable) payload);
                return;
            case 1:
                com.inmobi.media.k70.a((com.inmobi.media.l70) target, (com.inmobi.media.e80) payload, flag);
                return;
            case 2:
                com.applovin.impl.y2.o(flag, (MaxAdRevenueListener) target, (MaxAd) payload);
                return;
            // Every kind other than 0, 1 and 2 lands here, not just 3.
            default:
                com.applovin.impl.y2.s(flag, (MaxAdRequestListener) target, (String) payload);
                return;
        }
    }
}
