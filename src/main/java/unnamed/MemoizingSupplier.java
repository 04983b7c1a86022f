/*
 * Wraps a zzg so that its zza_3 runs at most once. The first call runs the delegate under a lock,
 * caches the value and drops the delegate, and later calls return the cached value. The volatile
 * delegate field also serves as the not-yet-computed flag.
 */
package unnamed;

import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.gms.internal.playcore_hsdp.zzk;

public final class MemoizingSupplier implements zzg {
    public final zzk lock;
    public volatile zzg delegate;
    public Object value;

    public MemoizingSupplier(zzg zzg1) {
        lock = new zzk();
        delegate = zzg1;
    }

    @Override
    public final String toString() {
        Object object;
        zzg zzg2 = delegate;
        // Once the value is computed, the cached value is shown instead of the delegate.
        if (zzg2 == null) {
            object = StringUtil.concat("<supplier that returned ", String.valueOf(value), ">");
        } else {
            object = zzg2;
        }
        return StringUtil.concat("Suppliers.memoize(", object.toString(), ")");
    }

    @Override
    public final Object zza_3() {
        zzg zzg2 = delegate;
        // The unlocked read skips the lock after computation. The second check inside the lock
        // stops a thread that was waiting from calling the delegate again.
        if (zzg2 != null) {
            zzk zzk1 = lock;
            synchronized (zzk1) {
                zzg zzg3 = delegate;
                if(zzg3 != null) {
                    Object object = zzg3.zza_3();
                    // value is written before the volatile delegate is cleared, so any thread that
                    // reads null from delegate also sees the value.
                    value = object;
                    delegate = null;
                    return object;
                }
            }
        }
        return value;
    }
}
