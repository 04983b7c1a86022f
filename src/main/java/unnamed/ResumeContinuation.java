/*
 * Continuation frame for a suspending load. On resumption it stores the result, sets the high bit
 * of label and calls owner.load again with this same object, whose fields carry state between
 * calls.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase
{
    public final SuspendingLoader owner;
    public int state;
    public Object result;
    public int label;
    public String key;
    
    public ResumeContinuation(final SuspendingLoader owner, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting Integer.MIN_VALUE marks label while keeping its lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
