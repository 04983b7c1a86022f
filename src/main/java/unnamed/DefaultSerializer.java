/*
 * Serializer exposed as a single shared INSTANCE that is created when the class loads.
 */
package unnamed;

public final class DefaultSerializer extends SerializerBase
{
    public static final DefaultSerializer INSTANCE;
    
    static {
        INSTANCE = new DefaultSerializer();
    }
}
