/*
 * Saves the state of a suspended generator.g call; invokeSuspend records the resumed value, sets
 * the sign bit of labelBits and calls g again with this continuation.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgew;

public final class ContinuationWrapper extends ContinuationBase {
    public PendingResult pendingResult;
    public final zzgew generator;
    public long savedLong;
    public Object result;
    public int labelBits;

    public ContinuationWrapper(zzgew zzgew, ContinuationBase continuation) {
        super(continuation);
        this.generator = zzgew;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;

        return generator.g(this);
    }
}
