/*
 * Continuation state for a suspending zzgew.c call; the spilled fields hold values kept across
 * suspension, and resuming stores the result, sets label's sign bit and re-enters c.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgew;

public final class SuspendContinuation3 extends ContinuationImpl {
   public Object spilledValue;
   public SuspendState spilledState;
   public Object result;
   public int label;
   public final zzgew owner;

   public SuspendContinuation3(zzgew owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.c(this);
   }
}
