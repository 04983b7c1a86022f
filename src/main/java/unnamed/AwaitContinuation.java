/*
 * Callback bound to one job that explains a cancellation by the job's own failure, and uses the
 * parent's cancellation exception only as a fallback.
 */
package unnamed;

public final class AwaitContinuation
extends ResultCallback {
    public final Job job;

    public AwaitContinuation(ContinuationParent continuationParent, Job job) {
        super(1, continuationParent);
        this.job = job;
    }

    /**
     * The order of checks matters. A non-null root cause from an ExceptionHolder wins, then the
     * cause of a CompletedValue. A holder whose root cause is null falls through to the parent's
     * exception.
     */
    @Override
    public final Throwable getCancellationCause(Job parent) {
        Object state = this.job.getState();
        if (state instanceof ExceptionHolder) {
            Throwable throwable = ((ExceptionHolder)state).getRootCause();
            if (throwable != null) {
                return throwable;
            }
        }
        if (state instanceof CompletedValue) {
            return ((CompletedValue)state).cause;
        }
        return parent.getCancellationException();
    }

    @Override
    public final String getNameString() {
        return "AwaitContinuation";
    }
}
