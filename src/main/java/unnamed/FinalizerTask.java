package unnamed;

/**
 * Deferred task that, when invoked, passes its logger to one of two static routines on the
 * logger's class. Mode 0 uses the one-argument form, and any other mode also passes the name
 * "IncompleteLogFinalizer".
 */
public final class FinalizerTask implements InvokableTask
{
    public final com.inmobi.media.pn logger;
    public final byte mode;
    
    public FinalizerTask(final com.inmobi.media.pn logger, final byte mode) {
        this.mode = mode;
        this.logger = logger;
    }
    
    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                return com.inmobi.media.pn.a(this.logger, "IncompleteLogFinalizer");
            }
            case 0: {
                return com.inmobi.media.pn.a(this.logger);
            }
        }
    }
}
