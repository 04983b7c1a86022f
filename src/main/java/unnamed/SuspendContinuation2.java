/*
 * Continuation frame for a suspending task. On resumption it stores the result, sets the high bit
 * of label and calls owner.run again with this same object.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase
{
    public Object result;
    public final SuspendingTask owner;
    public int label;
    public SuspendState state;
    public boolean flag;
    
    public SuspendContinuation2(final SuspendingTask owner, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting Integer.MIN_VALUE marks label while keeping its lower bits, so run receives the
        // frame it built earlier.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
