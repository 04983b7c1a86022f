/*
 * A cold flow that emits one START sharing command to each collector and then completes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharingCommand;

public final class StartFlow implements Flow {
    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        SharingCommand command = SharingCommand.START;
        Object emit = flowCollector.emit(command, continuation);
        // If emit suspended, the suspension marker is passed up so the caller resumes later;
        // otherwise collection is done and Unit is returned.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
