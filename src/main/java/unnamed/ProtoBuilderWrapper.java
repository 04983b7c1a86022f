/*
 * Wraps a ProtoMessage in the MessageBuilder base and adds no behavior of its own.
 */
package unnamed;

public final class ProtoBuilderWrapper extends MessageBuilder {
    public ProtoBuilderWrapper(ProtoMessage message) {
        super(message);
    }
}
