/*
 * A Runnable whose run does nothing. It records an owner thread through
 * AbstractOwnableSynchronizer and prints as its TaskOwner.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final TaskOwner owner;

    public OwnedRunnable(TaskOwner taskOwner) {
        owner = taskOwner;
    }

    public final void setOwnerThread(Thread thread) {
        setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        // Delegates to the owner, so a null owner makes toString throw.
        return owner.toString();
    }
}
