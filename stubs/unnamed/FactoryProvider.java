// Stand-in for an internal class of AndroidX (tracing / emoji2 metadata reader), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

import java.nio.MappedByteBuffer;

public final class FactoryProvider {
    public static void beginSection(String name) {
    }

    public static Object readMetadata(MappedByteBuffer buffer) {
        return null;
    }
}
