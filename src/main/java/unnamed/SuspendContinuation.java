/*
 * Continuation that resumes SuspendBlock.execute: invokeSuspend records the result, sets the sign
 * bit of label and calls execute again, passing itself back.
 */
package unnamed;

public final class SuspendContinuation
extends ContinuationBase {
    public Object capturedValue;
    public SuspendBlock capturedBlock;
    public Deferred capturedDeferred;
    public Object result;
    public int label;
    public final SuspendBlock owner;

    public SuspendContinuation(SuspendBlock suspendBlock, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = suspendBlock;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on this resumed call.
        return this.owner.execute(null, this);
    }
}
