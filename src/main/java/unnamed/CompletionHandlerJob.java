/*
 * Wraps a one-argument function as a job node: on cancellation it passes the cause to the
 * function, and it never reports itself as a supervisor.
 */
package unnamed;

public final class CompletionHandlerJob extends JobBackedDeferred {

    public final SingleArgFunction handler;

    public CompletionHandlerJob(SingleArgFunction handler) {
        this.handler = handler;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        handler.invoke(cause);
    }

    @Override
    public final boolean isSupervisor() {
        return false;
    }
}
