/*
 * A one-argument callback whose job depends on mode. Mode 0 passes the outcome of a DeferredResult
 * into a ResultCompleter. Any other mode shuts an UpdateActor's message queue and fails the
 * updates still waiting in it. The argument to invoke is read as the Throwable a job ended with,
 * or null when it ended normally.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelCallback extends ArityLambda implements UnaryFunction {
    public final byte mode;
    public final Object payload;
    public final Object state;

    public CancelCallback(Object obj, Object obj2, byte b) {
        super(1);
        this.mode = b;
        this.state = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        Object payload = this.payload;
        Object state = this.state;
        Unit unit = Unit.INSTANCE;

        switch (mode) {
            case 0:
                Throwable th = (Throwable) obj;
                ResultCompleter completer = (ResultCompleter) state;
                if (th != null) {
                    // A cancellation marks the completer cancelled; it drops its tag and future
                    // references only if the delegate accepts cancel(true).
                    if (th instanceof CancellationException) {
                        completer.cancelled = true;
                        CompleterFuture future = completer.future;
                        if (future != null) {
                            if (future.delegate.cancel(true)) {
                                completer.tag = null;
                                completer.future = null;
                                completer.cancellationFuture = null;
                            }
                        }
                    } else {
                        completer.setException(th);
                    }
                } else {
                    // With no throwable, the payload is read as a DeferredResult and its value
                    // completes the completer.
                    completer.set(((DeferredResult) payload).getValue());
                }
                return unit;

            default:
                Throwable th2 = (Throwable) obj;
                ((CompletionCallback) state).invoke(th2);
                UpdateActor actor = (UpdateActor) payload;

                MessageQueue queue = (MessageQueue) actor.messageQueue;
                queue.close(th2, false);
                // Fail every update still waiting in the queue
                do {
                    Object next = queue.poll();
                    // A ClosedToken ends the draining just as an empty poll does.
                    if (next instanceof ClosedToken) {
                        next = null;
                    }

                    if (next == null) {
                        return unit;
                    }

                    ActorMessage message = (ActorMessage) next;
                    // Only UpdateMessage entries carry an ack. A null cause is replaced by a
                    // CancellationException, so no ack is ever failed with null.
                    if (message instanceof UpdateMessage) {
                        ((UpdateMessage) message).ack.completeExceptionally(th2 == null
                                ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                : th2);
                    }
                } while (unit != null);
                return unit;
        }
    }
}
