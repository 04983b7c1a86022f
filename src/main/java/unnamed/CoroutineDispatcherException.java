/*
 * Checked exception wrapping a failure thrown by a dispatcher, with the dispatcher and context
 * written into its message.
 */
package unnamed;

public final class CoroutineDispatcherException extends Exception {
    public final Throwable cause;

    public CoroutineDispatcherException(Throwable exception, WorkTaskExecutor dispatcher, ExecutionContext context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, exception);
        this.cause = exception;
    }

    /**
     * Returns the stored field, which holds the same throwable given to the constructor.
     */
    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
