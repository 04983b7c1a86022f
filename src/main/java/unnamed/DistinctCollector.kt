/*
 * Wraps a downstream collector in one of two modes that share a FailureHolder. Kind 0 drops a
 * value equal to the last one passed on. Kind 1 stores any failure thrown downstream in the holder
 * before rethrowing it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class DistinctCollector private constructor(
    private val kind: Byte,
    private val downstream: FlowCollector<Any?>,
    private val previous: FailureHolder
) : FlowCollector<Any?> {
    constructor(first: DistinctFlow, previous: FailureHolder, downstream: FlowCollector<Any?>) :
        this(0, downstream, previous)

    constructor(downstream: FlowCollector<Any?>, previous: FailureHolder) :
        this(1, downstream, previous)

    override suspend fun emit(value: Any?) {
        if (kind.toInt() != 0) {
            try {
                downstream.emit(value)
            } catch (failure: Throwable) {
                previous.value = failure
                throw failure
            }
            return
        }
        val prior = previous.value
        // UNSET means nothing has been passed on yet, so the first value always goes through, even
        // when it is null.
        if (prior === CoroutineRunner.UNSET || prior != value) {
            previous.value = value
            downstream.emit(value)
        }
    }
}
