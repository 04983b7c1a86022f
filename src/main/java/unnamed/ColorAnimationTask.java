/*
 * Runnable that defers one of two static calls on k70, both given the same four stored arguments.
 * Kind 0 selects a, and every other kind value selects b. The arguments are fixed at construction
 * and read once per run, so the task can be handed to an executor or handler and run later.
 */
package unnamed;

public final class ColorAnimationTask implements Runnable {
    public final byte kind;
    public final com.inmobi.media.xm0 xmArg;
    public final com.inmobi.media.e80 e80Arg;
    public final com.inmobi.media.l70 l70Arg;
    public final com.inmobi.media.d70 d70Arg;

    public ColorAnimationTask(com.inmobi.media.xm0 xmArg, com.inmobi.media.e80 e80Arg, com.inmobi.media.l70 l70Arg, com.inmobi.media.d70 d70Arg, byte kind) {
        this.kind = kind;
        this.xmArg = xmArg;
        this.e80Arg = e80Arg;
        this.l70Arg = l70Arg;
        this.d70Arg = d70Arg;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        com.inmobi.media.d70 d70Arg = this.d70Arg;
        com.inmobi.media.l70 l70Arg = this.l70Arg;
        com.inmobi.media.e80 e80Arg = this.e80Arg;
        com.inmobi.media.xm0 xmArg = this.xmArg;
        switch (kind) {
            case 0:
                com.inmobi.media.k70.a(xmArg, e80Arg, l70Arg, d70Arg);
                return;
            // Any nonzero kind reaches b, not only 1.
            default:
                com.inmobi.media.k70.b(xmArg, e80Arg, l70Arg, d70Arg);
                return;
        }
    }
}
