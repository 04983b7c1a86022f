/*
 * Base node for handlers attached to a Job; subclasses supply onCancelled. The job field must be
 * set before getJob, notifyCompletion or toString is used, because getJob fails while it is null.
 * notifyCompletion removes this node without locks. If the job's state is this node alone, it
 * swaps the state for the shared empty state. If the state is a pending state with a handler list,
 * it unlinks the node by swapping its next pointer for a removal marker. Each compare-and-swap is
 * retried only while the field still holds the value read before.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class JobBackedDeferred extends LinkedNode implements Disposable, PendingState {

    public Job job;

    @Override
    public final boolean isAlive() {
        return true;
    }

    @Override
    public final HandlerList getParent() {
        return null;
    }

    @Override
    public final void notifyCompletion() {
        Job job = this.getJob();

        for (;;) {
            Object state = job.getState();
            if (!(state instanceof JobBackedDeferred)) {
                if (state instanceof PendingState && ((PendingState) state).getParent() != null) {
                    // Unlink this node from the handler list
                    for (;;) {
                        Object current = this.getNext();
                        // A marker as next means this node is already being removed, and next
                        // equal to this means it is not linked. Either way, nothing is left to do.
                        if (current instanceof RemovedMarker) {
                            return;
                        }
                        if (current == this) {
                            return;
                        }

                        LinkedNode node = (LinkedNode) current;

                        Unsafe VH = UnsafeAccess.UNSAFE;
                        long fieldOffset = LinkedNode.REMOVED_OFFSET;
                        // The marker is cached in the successor's removed field, so it is
                        // allocated only the first time that successor is needed.
                        RemovedMarker ahead = (RemovedMarker) VH.getObjectVolatile(node, fieldOffset);

                        if (ahead == null) {
                            ahead = new RemovedMarker(node);
                            VH.putObjectVolatile(node, fieldOffset, ahead);
                        }

                        do {
                            // If the swap fails but next is unchanged, it is retried. If next has
                            // changed, the loop exits and the outer loop re-reads it.
                            if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, LinkedNode.NEXT_OFFSET, current, ahead)) {
                                node.helpRemove();
                                return;
                            }
                        } while (UnsafeAccess.UNSAFE.getObjectVolatile(this, LinkedNode.NEXT_OFFSET) == current);
                    }
                }
                return;
            }

            // The job holds a different single node, so this node is not its state and there is
            // nothing to clear.
            if (state != this) {
                return;
            }

            EmptyState empty = Assertions.EMPTY;
            do {
                // The state is cleared only while it is still this node. If another thread changed
                // it, the outer loop re-reads the state and decides again.
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(job, Job.STATE_OFFSET, state, empty)) {
                    return;
                }
            } while (UnsafeAccess.UNSAFE.getObjectVolatile(job, Job.STATE_OFFSET) == state);
        }
    }

    public boolean isSupervisor() {
        return false;
    }

    public abstract void onCancelled(Throwable cause);

    public final Job getJob() {
        Job job = this.job;
        if (job != null) {
            return job;
        }
        PlayerEventListener.throwUninitialized("job");
        throw null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
        sb.append('@');
        sb.append(Assertions.hexAddress(this));
        sb.append("[job@");
        sb.append(Assertions.hexAddress(this.getJob()));
        sb.append(']');
        return sb.toString();
    }
}
