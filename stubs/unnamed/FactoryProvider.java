// Stand-in for an internal class of AndroidX (tracing / emoji2 metadata reader), named by a library role of unnamed/DispatchRunnable (and of unnamed/MediaCodecHelper: createScope); holds only the members those lines call.
package unnamed;

import java.nio.MappedByteBuffer;

public final class FactoryProvider {
    public static Object createScope(Object context) {
        return null;
    }

    public static void beginSection(String name) {
    }

    public static Object readMetadata(MappedByteBuffer buffer) {
        return null;
    }
}
