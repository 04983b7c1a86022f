/*
 * Lets a caller complete a FutureBase exactly once: setValue, setException and setFuture each try
 * to swap the value field from null with FutureBase.ATOMIC, and only the call that wins runs
 * FutureBase.complete. setFuture either copies the result of an already finished future or stores
 * a PendingFutureLink and listens for the source to finish.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DeferredValue extends FutureBase {
    public final boolean setValue(Object v) {
        // A null field means not yet set, so a null result is stored as the NULL_VALUE marker
        // instead.
        if (v == null) {
            v = FutureBase.NULL_VALUE;
        }
        // Returns false without changing anything once any result, or a pending link from
        // setFuture, is already stored.
        if (!FutureBase.ATOMIC.compareAndSetValue(this, null, v)) {
            return false;
        }
        FutureBase.complete(this);
        return true;
    }

    public final boolean setException(Throwable th) {
        FailureResult failure = new FailureResult(th);
        if (!FutureBase.ATOMIC.compareAndSetValue(this, null, failure)) {
            return false;
        }
        FutureBase.complete(this);
        return true;
    }

    public final boolean setFuture(ListenableFuture listenableFuture) {
        FailureResult failure;
        // getClass() throws NullPointerException for a null argument before any state changes.
        listenableFuture.getClass();
        Object current = this.value;
        if (current == null) {
            if (listenableFuture.isDone()) {
                Object resolved = FutureBase.resolvedValueOf(listenableFuture);
                if (!FutureBase.ATOMIC.compareAndSetValue(this, null, resolved)) {
                    return false;
                }
                FutureBase.complete(this);
                return true;
            }
            // Storing the link claims this future first, so later setValue or setException calls
            // return false while the source is still running.
            PendingFutureLink link = new PendingFutureLink(this, listenableFuture);
            if (FutureBase.ATOMIC.compareAndSetValue(this, null, link)) {
                try {
                    listenableFuture.addListener(link, InlineExecutor.INSTANCE);
                    return true;
                } catch (Throwable th) {
                    try {
                        failure = new FailureResult(th);
                    } catch (Throwable th2) {
                        failure = FailureResult.FALLBACK;
                    }
                    // If the listener could not be added, the link is swapped for the failure;
                    // true is still returned because this future was already claimed.
                    FutureBase.ATOMIC.compareAndSetValue(this, link, failure);
                    return true;
                }
            }
            // The race was lost, so the value is read again to see whether a cancellation won.
            current = this.value;
        }
        // A cancelled future passes the cancellation on to the source, using the same interrupt
        // flag.
        if (current instanceof CancellationResult) {
            listenableFuture.cancel(((CancellationResult) current).interrupt);
        }
        return false;
    }
}
