/*
 * Continuation for a suspending emit on FlowCollector2: resuming it stores the result, sets the
 * top bit of state and calls emit again with a null value and itself.
 */
package unnamed;

public final class EmitContinuation2 extends ContinuationBase {
    public Object result;
    public int state;
    public final FlowCollector2 collector;

    public EmitContinuation2(FlowCollector2 flowCollector, ContinuationParent continuationParent) {
        super(continuationParent);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
