/*
 * A ProtoBuilder subclass that adds nothing and only passes the message to its superclass.
 */
package unnamed;

public final class ResourceWrapper extends ProtoBuilder {

    public ResourceWrapper(ProtoMessage message) {
        super(message);
    }
}
