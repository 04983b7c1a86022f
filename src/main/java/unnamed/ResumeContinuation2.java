/*
 * Continuation state for a suspending AdRequestHandler.request call; on resume it stores the
 * result, sets label's sign bit and re-enters request with itself.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationImpl {
   public Object result;
   public int label;
   public final AdRequestHandler owner;

   public ResumeContinuation2(AdRequestHandler owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.request(null, null, null, 0, 0, null, this);
   }
}
