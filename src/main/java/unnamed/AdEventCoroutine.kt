/*
 * Dispatches on a variant byte to one of several unrelated suspend jobs, from sending an ad
 * revenue request to draining a channel. Each branch casts field, captured and param to the types
 * it expects, so a caller must pair each variant with matching arguments or a ClassCastException
 * follows.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive

/** Suspend block whose work is selected by [variant]; [field] and [captured] hold that variant's inputs. */
class AdEventCoroutine(
    val field: Any?,
    val captured: Any?,
    val variant: Byte,
) : suspend (Any?) -> Unit {

    /**
     * Used by variants that need only one captured value; field is left null.
     */
    constructor(captured: Any?, variant: Byte) : this(null, captured, variant)

    override suspend fun invoke(param: Any?) {
        when (variant.toInt()) {
            0 -> {
                // Variant 0 takes the processor from captured and the event from the invoke
                // argument.
                val processor = captured as AdRevenueProcessor
                val event = param as AdRevenueEvent
                try {
                    val builder = RequestPayload.newBuilder()
                    builder.setAdRevenueEvent(event)
                    val payload = builder.build()
                    val request = processor.requestFactory.create(payload)
                    val policy = processor.policyProvider.requestPolicy()
                    // The payload wraps only this one event. Failures other than a skipped event
                    // are logged and never rethrown.
                    sendRequest(processor.sender, request, policy, OperationType.AD_REVENUE_EVENT, null, 17)
                } catch (e: SkippedEventException) {
                    // Dropped without logging.
                } catch (e: Exception) {
                    val logger = processor.logger
                    val logMessage = "Unexpected error processing ad revenue event"
                    logger.error(logMessage, e)
                }
            }
            1 -> {
                // Variant 1 sends the current parameter values once, then forwards every update
                // through a RelayCollector.
                val relay = field as EventRelay
                val parameters = captured as ParameterSet
                relay.bridge.sendMap(parameters.values)
                // Collecting the update flow never completes.
                relay.source.updates.flow.collect(RelayCollector(relay, 0))
            }
            2 -> {
                val controller = captured as AdPlayerController
                val bridge = controller.bridge
                // Variant 2 reads the event from field, not from the invoke argument, and ignores
                // event types not listed.
                when (val event = field as PlayerEvent) {
                    is MapEvent -> {
                        if (!event.consumed) {
                            bridge.sendMap(event.values)
                        }
                    }
                    is ForwardEvent -> {
                        // The payload goes to the shared companion flow, tagged with this
                        // controller's session id.
                        AdPlayerController.forwardedEvents.emit(ForwardedEvent(event.payload, controller.session.id))
                    }
                    is PrimaryFlagEvent -> {
                        // Primary and secondary flag events differ only in the first FlagMessage
                        // argument: 1 versus 0.
                        bridge.sendMessage(FlagMessage(1, event.flag))
                    }
                    is SecondaryFlagEvent -> {
                        bridge.sendMessage(FlagMessage(0, event.flag))
                    }
                    is CloseEvent -> {
                        val handler = controller.handler
                        // A handler that returns true takes over; otherwise the message is sent.
                        if (!event.flag && handler != null && handler.handle(controller.flagState.get())) {
                            return
                        }
                        bridge.sendMessage(SimpleMessage(17))
                    }
                    is FinishEvent -> {
                        controller.finish()
                    }
                    else -> {}
                }
            }
            3 -> {
                // Variant 3 prefers the task held in the shared reference and falls back to the
                // runner's default when that reference is null.
                val pending = (field as Ref.ObjectRef<*>).element
                if (pending != null) {
                    (pending as PendingTask).run()
                } else {
                    (captured as TaskRunner).runDefault()
                }
            }
            4 -> {
                val actor = captured as ou
                val remaining = actor.e as AtomicInteger
                // Variant 4 requires a positive pending count; check throws IllegalStateException
                // when it is zero.
                check(remaining.get() > 0)
                // Handles one queued message per pending count until none remain.
                do {
                    (actor.c as CoroutineScope).coroutineContext.ensureActive()
                    val consume = actor.d as AdEventCoroutine
                    val channel = actor.b as ReceiveChannel<*>
                    // receive suspends until a message arrives. For example, a count of 3 handles
                    // three messages, and the loop ends when the count reaches 0.
                    consume(channel.receive())
                } while (remaining.decrementAndGet() != 0)
            }
            else -> {
                // The other variants treat param as a message for the store and ignore unknown
                // message types.
                val store = captured as cf2
                when (param) {
                    is oe2 -> {
                        val state = store.g.i() as qh2
                        if (state is nb0) {
                            // Nothing to read.
                        } else if (state is p32) {
                            // The comparison is by identity, so only the exact state object
                            // carried by the message leads to the call.
                            if (state === param.a) {
                                store.e()
                            }
                        } else if (state == mr2.a) {
                            store.e()
                        } else if (state is hs0) {
                            // error throws IllegalStateException, so this case ends invoke with
                            // that exception.
                            error("Can't read in final state.")
                        }
                    }
                    is pe2 -> {
                        store.b(param)
                    }
                    else -> {}
                }
            }
        }
    }
}
