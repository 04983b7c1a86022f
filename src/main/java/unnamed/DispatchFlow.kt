/*
 * Adapts one of several upstream sources to a single Flow, choosing on each collect call how to
 * cast the stored source and which collector wrapper goes between it and the downstream collector.
 * No state is kept between collections, so the same instance can be collected again. A source that
 * does not match its kind shows up only as a ClassCastException when collect runs.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow whose collection strategy is selected by [kind].
 */
class DispatchFlow(
    private val source: Any?,
    private val kind: Byte
) : Flow<Any?> {
    /**
     * A TaggedFlow passed alone gets kind 5, which collects it through the wrapper built without a
     * numeric argument.
     */
    constructor(source: TaggedFlow) : this(source, 5)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            0 -> (source as SourceFlow).collect(CollectorWrapper(collector, 4))
            1 -> (source as DispatchFlow).collect(CollectorWrapper(collector, 5))
            2 -> (source as ChannelFlowB).collect(CollectorWrapper(collector, 8))
            3 -> (source as EventFlow).collect(CollectorWrapper(collector, 13))
            4 -> (source as TaggedFlow).collect(CollectorWrapper(collector, 16))
            5 -> (source as TaggedFlow).collect(CollectorWrapper(collector))
            6 -> {
                // Runs the block against a collector bound to the caller's context.
                val checked = CheckedCollector(collector, coroutineContext)
                try {
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        (source as SuspendLambdaInvoker).invoke(checked, continuation)
                    }
                } finally {
                    // The finally runs after the block has finished, including after a suspension
                    // and later resume or a throw, so the checked collector's intercepted
                    // continuation is released on every exit path.
                    checked.releaseIntercepted()
                }
            }
            7 -> (source as ChannelFlowC).collect(CollectorWrapper(collector, 26))
            8 -> (source as ChannelFlowC).collect(CollectorWrapper(collector, 27))
            9 -> (source as ChannelFlowD).collect(CollectorWrapper(collector, 28))
            10 -> (source as ChannelFlowC).collect(CollectorWrapper(collector, 29))
            11 -> (source as ChannelFlowB).collect(CollectorWrapperB(collector, 0))
            12 -> (source as ChannelFlowC).collect(CollectorWrapperB(collector, 1))
            else -> {
                // Combines all flows inside a dedicated scope coroutine started undispatched.
                val flows = source as Array<Flow<Any?>>
                // Any kind above 12 treats source as an array of flows.
                val arrayFactory = ArraySupplier(flows, 4)
                val transform = CombineTransform(3, null, 2)
                val block = CombineBlock(flows, arrayFactory, transform, collector, null)
                // The combine block runs in a FlowScopeCoroutine built on the caller's
                // continuation and context, so either its result or COROUTINE_SUSPENDED comes
                // straight back from startUndispatched.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val scope = FlowScopeCoroutine(continuation.context, continuation)
                    CoroutineStarts.startUndispatched(scope, true, scope, block)
                }
            }
        }
    }
}
