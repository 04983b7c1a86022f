/*
 * A suspend-lambda state machine with two bodies chosen by kind. Kind 0 calls the owner's
 * transform with the collector and a captured value. Kind 1 collects the owner's upstream through
 * a CollectWrapper. invoke first builds a fresh copy through create and then runs that copy's
 * first step, so each call gets its own state. The started flag separates the first step from the
 * resume, which only rethrows a failed result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

class CollectCoroutine private constructor(
    private val kind: Byte,
    private val owner: ScopeOwner,
    private val collector: FlowCollector<Any?>,
    private var value: Any?,
    completion: Continuation<Any?>?
) : LambdaContinuation(2, completion), SuspendLambdaInvoker {
    private var started = false

    constructor(
        owner: ScopeOwner,
        collector: FlowCollector<Any?>,
        value: Any?,
        completion: Continuation<Any?>?
    ) : this(0, owner, collector, value, completion)

    constructor(
        owner: ScopeOwner,
        collector: FlowCollector<Any?>,
        completion: Continuation<Any?>?
    ) : this(1, owner, collector, null, completion)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> = when (kind.toInt()) {
        // Kind 0 keeps the value captured at construction. Kind 1 takes the value passed to
        // create, which invoke supplies as its scope argument.
        0 -> CollectCoroutine(kind, owner, collector, this.value, completion as Continuation<Any?>)
        else -> CollectCoroutine(kind, owner, collector, value, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as CollectCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            ResultHelper.throwOnFailure(result)
            return Unit
        }
        ResultHelper.throwOnFailure(result)
        started = true
        val outcome = when (kind.toInt()) {
            0 -> owner.transform.invoke(collector, value, this)
            else -> {
                val wrapper = CollectWrapper(FailureHolder(), value, owner, collector)
                suspend { owner.upstream.collect(wrapper) }.startCoroutineUninterceptedOrReturn(this)
            }
        }
        // Any outcome that did not suspend is reported to the caller as Unit.
        return if (outcome === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
    }
}
