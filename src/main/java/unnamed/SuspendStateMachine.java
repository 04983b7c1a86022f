/*
 * Resumes a suspended call: it stores the result, flags stateBits and re-enters owner.execute with
 * itself as the continuation.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationBase {
  public ContinuationState savedState;
  public Object suspendResult;
  public int stateBits;
  public final SuspendingSource owner;

  public SuspendStateMachine(SuspendingSource owner, ContinuationParent parent) {
    super(parent);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.suspendResult = result;
    // Sets only the sign bit and leaves the lower bits unchanged.
    this.stateBits |= Integer.MIN_VALUE;
    return this.owner.execute(null, false, this);
  }
}
