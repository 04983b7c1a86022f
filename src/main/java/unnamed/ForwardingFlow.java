/*
 * Collects from a source flow by wrapping the caller's receiver in a ForwardingReceiver whose kind
 * byte depends on this flow's kind: kind 0 picks 10, and any other kind picks 22. collect returns
 * COROUTINE_SUSPENDED on both branches, whatever the source's collect itself returns.
 */
package unnamed;

public final class ForwardingFlow implements CollectibleFlow {
    public final byte kind;
    public final SourceFlow source;

    public ForwardingFlow(SourceFlow sourceFlow, byte b) {
        this.kind = b;
        this.source = sourceFlow;
    }

    @Override // unnamed.CollectibleFlow
    public final Object collect(FlowReceiver receiver, ResumeHandle continuation) {
        switch (this.kind) {
            case 0:
                this.source.collect(new ForwardingReceiver(receiver, (byte) 10), continuation);
                return SuspendState.COROUTINE_SUSPENDED;
            default:
                this.source.collect(new ForwardingReceiver(receiver, (byte) 22), continuation);
                return SuspendState.COROUTINE_SUSPENDED;
        }
    }
}
