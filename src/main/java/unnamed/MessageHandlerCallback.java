/*
 * Handles a message by giving each listener holder its pending iteration-finished event, with the
 * flags collected since its last delivery. Released holders and holders with nothing pending are
 * skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageHandlerCallback implements Handler.Callback {
    public final ListenerSet dispatcher;

    public MessageHandlerCallback(ListenerSet dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ListenerSet dispatcher = this.dispatcher;
        Iterator it = ((CopyOnWriteArraySet) dispatcher.holders).iterator();
        while (it.hasNext()) {
            ListenerHolder registration = (ListenerHolder) it.next();
            IterationFinishedEvent notifier = dispatcher.iterationFinishedEvent;
            if (!registration.released && registration.needsIterationFinishedEvent) {
                EventFlags payload = registration.flagsBuilder.build();
                // The builder is reset and the pending flag cleared before the call, so flags
                // recorded during the callback go into the next event.
                registration.flagsBuilder = new GenericHandlerHolder((byte) 0);
                registration.needsIterationFinishedEvent = false;
                notifier.invoke(registration.listener, payload);
            }
            // Stop early when another message is already queued
            if (dispatcher.handlerWrapper.handler.hasMessages(1)) {
                break;
            }
        }
        return true;
    }
}
