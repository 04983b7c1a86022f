/*
 * A coroutine continuation for EmitCollector.emit. When resumed, it stores the result, sets the
 * top bit of label, and calls flow.emit with null and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends SuspendContinuation {
    public int label;
    public Object result;
    public final EmitCollector flow;

    public EmitContinuation(EmitCollector collector, Continuation continuation) {
        super(continuation);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
