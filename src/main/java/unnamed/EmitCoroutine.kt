/*
 * A suspend-lambda that emits one event to the shared EventHub.events flow. Kind 0 builds a
 * DisplayEvent from the display's w field, and kind 1 builds a MessageEvent from a string. Each
 * event carries the enabled flag. invoke copies the instance through create and runs the copy's
 * first step. On resume, the copy only rethrows a failure.
 */
package unnamed

import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class EmitCoroutine(
    private val target: Any?,
    private val enabled: Boolean,
    completion: Continuation<Any?>?,
    private val kind: Byte
) : LambdaContinuation(2, completion), SuspendLambdaInvoker {
    private var started = false

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> = when (kind.toInt()) {
        // The copy keeps this instance's kind, so the cast of target matches the type the
        // constructor was given.
        0 -> EmitCoroutine(target as FullScreenWebViewDisplay, enabled, completion as Continuation<Any?>, 0)
        else -> EmitCoroutine(target as String, enabled, completion as Continuation<Any?>, 1)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as EmitCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            ResultHelper.throwOnFailure(result)
            return Unit
        }
        ResultHelper.throwOnFailure(result)
        val events = EventHub.events
        val outcome = if (kind.toInt() == 0) {
            val event = DisplayEvent((target as FullScreenWebViewDisplay).w, enabled)
            // started is set before emit begins, so a resume after suspension takes the
            // early-return path instead of emitting again.
            started = true
            suspend { events.emit(event) }.startCoroutineUninterceptedOrReturn(this)
        } else {
            val event = MessageEvent(target as String, enabled)
            started = true
            suspend { events.emit(event) }.startCoroutineUninterceptedOrReturn(this)
        }
        return if (outcome === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
    }
}
