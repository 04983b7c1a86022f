/*
 * Runs its CancelHandler at most once. invokeOnce uses Unsafe to swap _invoked$volatile from 0 to
 * 1 atomically, and only the caller that wins that swap invokes the handler. Repeated or
 * concurrent completions therefore never run it twice. isActive always reports true.
 */
package unnamed;

public final class OnceCompletionHandler extends CompletionHandlerNode {
    public static final long invokedOffset;
    public final CancelHandler handler;

    private volatile int _invoked$volatile;

    static {
        try {
            invokedOffset = UnsafeAccess.UNSAFE.objectFieldOffset(OnceCompletionHandler.class.getDeclaredField("_invoked$volatile"));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public OnceCompletionHandler(CancelHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void invokeOnce(Throwable th) {
        if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, invokedOffset, 0, 1)) {
            this.handler.invoke(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
