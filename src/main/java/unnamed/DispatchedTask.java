/*
 * Base for a coroutine resumption that runs as a scheduled task. run takes the stored state,
 * chooses between cancellation, failure and success, and resumes the delegate continuation with
 * the result. Subclasses supply the delegate and the state. The continuation's thread context is
 * set for the resume and restored afterward. Errors thrown while resuming are reported through the
 * delegate's context and are not passed on.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends ScheduledTask {
    /**
     * Resume mode; modes 1 and 2 make run check the job for cancellation.
     */
    public int resumeMode;

    public DispatchedTask(int i) {
        super(0L, false);
        this.resumeMode = i;
    }

    public void onCancellation(CancellationException cancellationException) {
    }

    public Throwable getExceptionalResult(Object obj) {
        // Only a CompletedValue carries a failure; any other state counts as success.
        CompletedValue completedValue = obj instanceof CompletedValue ? (CompletedValue) obj : null;
        if (completedValue != null) {
            return completedValue.cause;
        }
        return null;
    }

    public Object getSuccessfulResult(Object obj) {
        return obj;
    }

    public final void handleFatalException(Throwable th) {
        FatalCoroutineError exception = new FatalCoroutineError("Fatal exception in coroutines machinery for " + this
                + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", th);
        ErrorLogger2.handleException(getDelegate().getContext(), exception);
    }

    public abstract Continuation getDelegate();

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (false) {
                throw (CoroutineDispatcherException) null;
            }
            Continuation delegate = getDelegate();
            // The delegate must be a DispatchedResumable; any other type throws
            // ClassCastException, which the outer catch passes to handleFatalException.
            DispatchedResumable resumable = (DispatchedResumable) delegate;
            Continuation continuation = resumable.continuation;
            Object countOrElement = resumable.countOrElement;
            CoroutineContext context = continuation.getContext();
            // Installs the context's thread elements for the resume; the returned token is later
            // handed back to restoreThreadContext.
            Object w = Key.updateThreadContext(context, countOrElement);
            MarkerSymbol noThreadElements = Key.NO_THREAD_ELEMENTS;
            JobHandle job = null;
            UndispatchedCompletion cr2Var;
            if (w != noThreadElements) {
                // When thread elements were set, an undispatched completion may take over
                // restoring them, and its clearThreadContext decides whether this task restores
                // them itself.
                cr2Var = PlayerEventListener.updateUndispatchedCompletion(continuation, context, w);
            } else {
                cr2Var = null;
            }
            try {
                CoroutineContext context2 = continuation.getContext();
                Object takeState = takeState();
                Throwable exceptionalResult = getExceptionalResult(takeState);
                if (exceptionalResult == null) {
                    int mode = this.resumeMode;
                    // Only cancellable resume modes look up the job
                    if (mode == 1 || mode == 2) {
                        job = (JobHandle) context2.get(JobKeyHolder.KEY);
                    }
                }
                // An inactive job takes priority over the stored state: in mode 1 with a cancelled
                // job, the continuation resumes with the job's cancellation exception even if the
                // state held a value.
                if (job != null && !job.isActive()) {
                    CancellationException h = job.getCancellationException();
                    onCancellation(h);
                    continuation.resumeWith(ResultUtils.createFailure(h));
                } else if (exceptionalResult != null) {
                    continuation.resumeWith(new FailureResult(exceptionalResult));
                } else {
                    continuation.resumeWith(getSuccessfulResult(takeState));
                }
            } catch (Throwable th) {
                // Restoring on the throw path as well keeps this context from staying on the
                // thread for whatever runs on it next.
                if (cr2Var == null || cr2Var.clearThreadContext()) {
                    Key.restoreThreadContext(context, w);
                }
                throw th;
            }
            if (cr2Var == null || cr2Var.clearThreadContext()) {
                Key.restoreThreadContext(context, w);
                return;
            }
        } catch (CoroutineDispatcherException e) {
            Throwable th2 = e.cause;
            ErrorLogger2.handleException(getDelegate().getContext(), th2);
        } catch (Throwable th3) {
            handleFatalException(th3);
        }
    }

    public abstract Object takeState();
}
