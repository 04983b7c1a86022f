/*
 * Delivers batched iteration-finished events to the listeners of a ListenerRegistry when the
 * handler message arrives. Each listener that is not released and has a pending event gets the
 * flags gathered so far, and the registry's callback is invoked with them. The pass ends early
 * once another message with what 1 is queued, since that pass will visit every listener again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class PendingUpdateHandler implements Handler.Callback {
    public final ListenerRegistry owner;

    public PendingUpdateHandler(ListenerRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        ListenerRegistry registry = owner;
        for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) registry.listeners) {
            IterationCallback callback = registry.iterationCallback;
            if (!entry.released && entry.needsIterationEvent) {
                EventFlags flags = entry.flagsBuilder.build();
                // The builder and the pending flag are reset before the callback runs, so flags
                // recorded during the callback go into the next batch instead of being dropped.
                entry.flagsBuilder = new EventFlagsBuilder((byte) 0);
                entry.needsIterationEvent = false;
                callback.onIterationFinished(entry.listener, flags);
            }
            // Stop early when another pass is already queued.
            if (registry.handlerHolder.handler.hasMessages(1)) {
                return true;
            }
        }
        return true;
    }
}
